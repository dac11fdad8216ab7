package com.cyratra.djhot.album;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.listener.IntCallback;

/**
 * Ignores its value. It restarts playback for the current song, redraws the grid, then saves
 * PlaybackBroadcaster.songList through the activity's store.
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
        TrackFragment.activity.songDataStore.save(PlaybackBroadcaster.songList);
    }
}
