package com.cyratra.djhot.album;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.callback.IntCallback;

/**
 * Ignores its position. It restarts playback for the current song, redraws the grid, then hands
 * PlaybackBroadcaster.songList to the activity's queue adapter.
 */
class TrackPlayListener implements IntCallback {
    final TrackFragment fragment;

    TrackPlayListener(TrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int position) {
        TrackFragment.activity.startPlaybackForCurrent();
        fragment.adapter.notifyDataSetChanged();
        TrackFragment.activity.queueAdapter.setSongs(PlaybackBroadcaster.songList);
    }
}
