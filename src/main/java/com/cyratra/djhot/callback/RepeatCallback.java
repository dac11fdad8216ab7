package com.cyratra.djhot.callback;

/**
 * Receives the repeat mode a tap selected: 0 off, 1 repeat all, 2 repeat one.
 */
public interface RepeatCallback {
    void onRepeatModeChanged(int mode);
}
