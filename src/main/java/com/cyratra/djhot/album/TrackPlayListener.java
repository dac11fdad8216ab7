package com.cyratra.djhot.album;

import com.cyratra.djhot.callback.IntCallback;

/**
 * The value is used as an index into tracks, so it must lie within that list.
 */
class TrackPlayListener implements IntCallback {
    final TrackFragment fragment;

    TrackPlayListener(TrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int value) {
        TrackFragment.activity.showRecommendation(fragment.tracks.get(value));
    }
}
