/*
 * Retry tap on the loading layout. It requests the first page again as a refresh, new or hot
 * according to the fragment's type.
 */
package com.cyratra.djhot.fragment;

import android.view.View;

class SongRetryListener implements View.OnClickListener {
    final SongGridFragment fragment;

    SongRetryListener(SongGridFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (fragment.type == fragment.TYPE_NEW) {
            fragment.loadNewSongs(true);
        } else {
            fragment.loadHotSongs(true);
        }
    }
}
