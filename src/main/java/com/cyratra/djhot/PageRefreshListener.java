/*
 * Queue-list callback that starts playback of the current song and then schedules a UI update.
 */
package com.cyratra.djhot;

import com.cyratra.djhot.callback.IntCallback;

class PageRefreshListener implements IntCallback {
    final MainPagerAdapter adapter;

    PageRefreshListener(MainPagerAdapter adapter) { this.adapter = adapter; }

    /**
     * The index argument is not used. Playback always targets the activity's current song.
     */
    @Override public void onAction(int index) {
        adapter.activity.startPlaybackForCurrent();
        adapter.activity.scheduleUiUpdate();
    }
}
