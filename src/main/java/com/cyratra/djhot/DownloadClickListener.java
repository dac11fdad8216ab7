/*
 * Handles the download button on the main player page by looking at the song at the stored current
 * index.
 */
package com.cyratra.djhot;

import android.view.View;

import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.model.Song;

class DownloadClickListener implements View.OnClickListener {
    final MainPagerAdapter adapter;

    DownloadClickListener(MainPagerAdapter adapter) { this.adapter = adapter; }

    @Override public void onClick(View v) {
        // The current index comes from Prefs and is used directly as a position in the shared
        // songList.
        Song current = PlaybackBroadcaster.songList.get(Prefs.getCurSongItem(adapter.activity.appContext));
        // A song already stored locally opens the song dialog. Any other song asks the user to
        // confirm a download.
        if (current.isLocal()) {
            adapter.activity.songDialog.setSong(PlaybackBroadcaster.songList.get(Prefs.getCurSongItem(adapter.activity.appContext)));
            adapter.activity.songDialog.show();
        } else {
            adapter.activity.showDownloadConfirm(current);
        }
    }
}
