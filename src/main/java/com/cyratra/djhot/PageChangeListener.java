package com.cyratra.djhot;

import android.support.v4.view.dv;

import com.cyratra.djhot.data.PlaybackBroadcaster;

class PageChangeListener implements dv {
    final MainActivity activity;

    PageChangeListener(MainActivity activity) { this.activity = activity; }

    @Override public void a(int state) {}

    @Override public void a(int pos, float off, int pixels) {}

    /**
     * Hands the shared songList back to songDataStore when b fires. Skipped until that adapter
     * exists.
     */
    @Override public void b(int pos) {
        if (activity.songDataStore != null) {
            activity.songDataStore.setSongs(PlaybackBroadcaster.songList);
        }
    }
}
