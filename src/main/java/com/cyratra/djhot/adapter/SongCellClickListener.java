package com.cyratra.djhot.adapter;

import android.view.View;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.Prefs;

/**
 * Makes the adapter's list the play queue, the tapped song the current one, then calls the
 * adapter's playCallback, which starts playback.
 */
class SongCellClickListener implements View.OnClickListener {
    final SongAdapter adapter;
    final int position;

    SongCellClickListener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PlaybackBroadcaster.songList = adapter.songs;
        Prefs.setCurSongItem(adapter.context, position);
        adapter.playCallback.onAction(position);
    }
}
