package com.cyratra.djhot.fragment;

import android.view.View;

/**
 * A tap on the loading or error view retries the current list as a refresh.
 */
class SongRetryListener implements View.OnClickListener {
    final SongGridFragment fragment;

    SongRetryListener(SongGridFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // type 0 is the new-songs list
        if (fragment.type == 0) {
            fragment.loadNewSongs(true);
        } else {
            fragment.loadHotSongs(true);
        }
    }
}
