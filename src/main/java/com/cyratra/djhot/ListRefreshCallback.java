/*
 * Ignores the index and, through the pager's activity, plays the current song and then schedules a
 * UI refresh.
 */
package com.cyratra.djhot;

import com.cyratra.djhot.callback.IntCallback;

class ListRefreshCallback implements IntCallback {

    final SongPagerAdapter pager;

    ListRefreshCallback(SongPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onAction(int index) {
        pager.activity.playCurrent();
        pager.activity.scheduleRefresh();
    }
}
