/*
 * Action callback that downloads one fixed song through the list screen.
 */
package com.cyratra.djhot;

import com.cyratra.djhot.callback.ActionCallback;
import com.cyratra.djhot.model.Song;

class ListSongAction implements ActionCallback {
    final ListSongActivity activity;
    final Song song;

    ListSongAction(ListSongActivity activity, Song song) {
        this.activity = activity;
        this.song = song;
    }

    @Override public void execute() {
        try {
            activity.downloadSong(song);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
