/*
 * Seek-bar listener that forwards user drags on the list screen to playTrack.
 */
package com.cyratra.djhot;

import android.widget.SeekBar;

class ListSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ListSongActivity activity;

    ListSeekListener(ListSongActivity activity) { this.activity = activity; }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override public void onStopTrackingTouch(SeekBar seekBar) {}

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code gives fromUser false and is ignored, so UI updates to the bar do
        // not trigger playback.
        if (fromUser) {
            activity.playTrack(progress);
        }
    }
}
