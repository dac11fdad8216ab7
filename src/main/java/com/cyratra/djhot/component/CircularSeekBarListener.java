package com.cyratra.djhot.component;

/**
 * Callbacks of a CircularSeekBar, like SeekBar.OnSeekBarChangeListener.
 */
public interface CircularSeekBarListener {
    void onStartTracking(CircularSeekBar seekBar);

    /**
     * fromUser is true for a touch, false for setProgress.
     */
    void onProgressChanged(CircularSeekBar seekBar, int progress, boolean fromUser);

    void onStopTracking(CircularSeekBar seekBar);
}
