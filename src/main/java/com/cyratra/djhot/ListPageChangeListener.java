package com.cyratra.djhot;

import android.support.v4.view.dv;

import com.cyratra.djhot.data.PlaybackBroadcaster;

class ListPageChangeListener implements dv {
    final ListSongActivity activity;

    ListPageChangeListener(ListSongActivity activity) { this.activity = activity; }

    @Override public void a(int state) {}

    @Override public void a(int pos, float off, int pixels) {}

    /**
     * Hands the shared songList back to queueAdapter when b fires. Skipped until that adapter
     * exists.
     */
    @Override public void b(int pos) {
        if (activity.queueAdapter != null) {
            activity.queueAdapter.setSongs(PlaybackBroadcaster.songList);
        }
    }
}
