package com.cyratra.djhot.album;

import com.cyratra.djhot.callback.IntCallback;

/**
 * The position is used as an index into tracks, so it must lie within that list.
 */
class TrackDialogListener implements IntCallback {
    final TrackFragment fragment;

    TrackDialogListener(TrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int position) {
        TrackFragment.activity.showSongDialog(fragment.tracks.get(position));
    }
}
