package com.cyratra.djhot;

import android.support.v4.view.ViewPager;

import com.cyratra.djhot.data.PlaybackBroadcaster;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageChangeListener(MainActivity activity) { this.activity = activity; }

    @Override public void onPageScrollStateChanged(int state) {}

    @Override public void onPageScrolled(int pos, float off, int pixels) {}

    /**
     * Hands the shared songList back to queueAdapter when a page is selected.
     * Skipped until that adapter exists.
     */
    @Override public void onPageSelected(int pos) {
        if (activity.queueAdapter != null) {
            activity.queueAdapter.setSongs(PlaybackBroadcaster.songList);
        }
    }
}
