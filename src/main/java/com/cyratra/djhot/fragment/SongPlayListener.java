package com.cyratra.djhot.fragment;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.callback.IntCallback;

/**
 * Ignores position. Calls startPlaybackForCurrent, passes PlaybackBroadcaster.songList to the
 * activity's queue adapter, then redraws the grid.
 */
class SongPlayListener implements IntCallback {
    final SongGridFragment fragment;

    SongPlayListener(SongGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int position) {
        SongGridFragment.mainActivity.startPlaybackForCurrent();
        SongGridFragment.mainActivity.queueAdapter.setSongs(PlaybackBroadcaster.songList);
        fragment.songAdapter.notifyDataSetChanged();
    }
}
