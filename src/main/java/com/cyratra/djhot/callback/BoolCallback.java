package com.cyratra.djhot.callback;

/**
 * Receives the new play state of the player's toggle: true to play, false to pause.
 */
public interface BoolCallback {
    void onPlaybackToggled(boolean playing);
}
