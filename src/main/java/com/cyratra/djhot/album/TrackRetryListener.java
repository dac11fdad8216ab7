/*
 * Retries the track load on a loading-overlay click, starting a new TrackLoadTask each time.
 */
package com.cyratra.djhot.album;

import android.view.View;

class TrackRetryListener implements View.OnClickListener {
    final TrackFragment fragment;

    TrackRetryListener(TrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadTracks();
    }
}
