package com.cyratra.djhot.album;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.callback.IntCallback;

/**
 * Ignores its value. It restarts playback for the current song, redraws the grid, then hands
 * PlaybackBroadcaster.songList to the activity's store.
 */
class TrackRefreshListener implements IntCallback {
    final TrackFragment fragment;

    TrackRefreshListener(TrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int value) {
        TrackFragment.activity.startPlaybackForCurrent();
        fragment.adapter.notifyDataSetChanged();
        TrackFragment.activity.songDataStore.setSongs(PlaybackBroadcaster.songList);
    }
}
