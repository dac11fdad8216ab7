/*
 * Pull-to-refresh handler that reloads the first page for the fragment's type. While a load is
 * running, isLoading makes the call return without sending a request.
 */
package com.cyratra.djhot.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class SongRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SongGridFragment fragment;

    SongRefreshListener(SongGridFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        if (fragment.type == fragment.TYPE_NEW) {
            fragment.loadNewSongs(true);
        } else {
            fragment.loadHotSongs(true);
        }
    }
}
