package com.cyratra.djhot.fragment;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.callback.IntCallback;

/**
 * Ignores position. Calls startPlaybackForCurrent, passes PlaybackBroadcaster.songList to the
 * activity's store, then redraws the grid.
 */
class SongDownloadListener implements IntCallback {
    final SongGridFragment fragment;

    SongDownloadListener(SongGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int position) {
        SongGridFragment.mainActivity.startPlaybackForCurrent();
        SongGridFragment.mainActivity.songDataStore.setSongs(PlaybackBroadcaster.songList);
        fragment.songAdapter.notifyDataSetChanged();
    }
}
