/*
 * Points the activity's one song dialog at the song at the given index of the activity's song
 * list, then shows it.
 */
package com.cyratra.djhot;

import com.cyratra.djhot.callback.IntCallback;
import com.cyratra.djhot.model.Song;

class SongDialogListener implements IntCallback {

    final ListSongActivity activity;

    SongDialogListener(ListSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int index) {
        activity.songDialog.setSong(activity.songs.get(index));
        activity.songDialog.show();
    }
}
