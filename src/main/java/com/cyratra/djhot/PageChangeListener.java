package com.cyratra.djhot;

import android.support.v4.view.ViewPager;

import com.cyratra.djhot.data.PlaybackBroadcaster;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageChangeListener(MainActivity activity) { this.activity = activity; }

    @Override public void onPageScrollStateChanged(int state) {}

    @Override public void onPageScrolled(int pos, float off, int pixels) {}

    /**
     * Hands the shared songList back to songDataStore when a page is selected.
     * Skipped until that adapter exists.
     */
    @Override public void onPageSelected(int pos) {
        if (activity.songDataStore != null) {
            activity.songDataStore.setSongs(PlaybackBroadcaster.songList);
        }
    }
}
