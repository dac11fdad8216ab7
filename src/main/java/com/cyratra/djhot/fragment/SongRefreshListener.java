package com.cyratra.djhot.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh reloads the current list. A pull made while a load is running is ignored.
 */
class SongRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SongGridFragment fragment;

    SongRefreshListener(SongGridFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        // type 0 is the new-songs list
        if (fragment.type == 0) {
            fragment.loadNewSongs(true);
        } else {
            fragment.loadHotSongs(true);
        }
    }
}
