/*
 * Runnable that starts playback of the activity's current song when run.
 */
package com.cyratra.djhot;

class PlaybackRunnable implements Runnable {
    final MainActivity activity;

    PlaybackRunnable(MainActivity activity) { this.activity = activity; }

    @Override public void run() {
        activity.startPlaybackForCurrent();
    }
}
