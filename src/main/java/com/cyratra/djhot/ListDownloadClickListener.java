/*
 * Handles a tap on the list's download button by reading the current song of the shared queue and
 * choosing its dialog by whether the song is local.
 */
package com.cyratra.djhot;

import android.view.View;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.model.Song;

class ListDownloadClickListener implements View.OnClickListener {

    final SongPagerAdapter pager;

    ListDownloadClickListener(SongPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        // The index saved in Prefs must lie within songList, or get throws.
        Song song = PlaybackBroadcaster.songList.get(Prefs.getCurSongItem(pager.activity.appContext));
        if (song.isLocal()) {
            // Looks the same entry up again, so the dialog shows the song just tested.
            pager.activity.songDialog.setSong(PlaybackBroadcaster.songList.get(Prefs.getCurSongItem(pager.activity.appContext)));
            pager.activity.songDialog.show();
        } else {
            pager.activity.confirmDownload(song);
        }
    }
}
