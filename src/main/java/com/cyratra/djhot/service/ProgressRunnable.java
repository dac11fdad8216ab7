package com.cyratra.djhot.service;

/**
 * Publishes the playback progress, then schedules itself again a second later.
 */
class ProgressRunnable implements Runnable {
    private MediaPlayService service;

    ProgressRunnable(MediaPlayService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.updateProgress();
        service.scheduleProgressUpdate();
    }
}
