package com.cyratra.djhot;

class RefreshRunnable implements Runnable {
    final MainActivity activity;

    RefreshRunnable(MainActivity activity) { this.activity = activity; }

    /**
     * Defers startPlaybackForCurrent until this runnable is posted.
     */
    @Override public void run() {
        activity.startPlaybackForCurrent();
    }
}
