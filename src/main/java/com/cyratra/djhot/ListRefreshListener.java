/*
 * Bound straight to the list activity, it ignores the index, plays the current song, then
 * schedules a refresh.
 */
package com.cyratra.djhot;

import com.cyratra.djhot.callback.IntCallback;

class ListRefreshListener implements IntCallback {

    final ListSongActivity activity;

    ListRefreshListener(ListSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int index) {
        activity.playCurrent();
        activity.scheduleRefresh();
    }
}
