package com.cyratra.djhot.fragment;

import android.view.View;
import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final SongGridFragment fragment;

    LoadMoreScrollListener(SongGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Loads the next page when the last item is visible, no load is running, and the list holds
     * only full pages whose count differs from totalPages. So 80 songs with totalPages 3 loads
     * more; 120 songs, or a partial 95, stops.
     */
    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        if (fragment.songAdapter.getSongs() != null && fragment.songAdapter.getSongs().size() > 0
                && fragment.songAdapter.getSongs().size() >= fragment.PAGE_SIZE
                && fragment.songAdapter.getSongs().size() % fragment.PAGE_SIZE == 0
                && fragment.songAdapter.getSongs().size() / fragment.PAGE_SIZE != fragment.totalPages && totalItemCount > 0
                && ((firstVisibleItem + visibleItemCount) >= totalItemCount)
                && !fragment.isLoading) {
            if (fragment.type == fragment.TYPE_NEW)
                fragment.loadNewSongs(false);
            else
                fragment.loadHotSongs(false);
            // The footer is forced visible at once; the callbacks hide it again.
            fragment.footerLayout.setVisibility(View.VISIBLE);
        }
    }

}
