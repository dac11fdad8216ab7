package com.cyratra.djhot.adapter;

import android.view.View;

/**
 * The cell's action button: hands the song's index to the adapter's actionCallback.
 */
class SongActionClickListener implements View.OnClickListener {
    final SongAdapter adapter;
    final int position;

    SongActionClickListener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.actionCallback.onAction(position);
    }
}
