package com.cyratra.djhot.fragment;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.callback.IntCallback;

/**
 * Ignores position. Calls startPlaybackForCurrent, redraws the grid, then passes
 * PlaybackBroadcaster.songList to the activity's queue adapter.
 */
class FavouritePlayListener implements IntCallback {
    final FavouriteFragment fragment;

    FavouritePlayListener(FavouriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int position) {
        FavouriteFragment.activity.startPlaybackForCurrent();
        fragment.adapter.notifyDataSetChanged();
        FavouriteFragment.activity.queueAdapter.setSongs(PlaybackBroadcaster.songList);
    }
}
