/*
 * Gives up on a stream that did not finish preparing in time. MediaPlayService posts one instance
 * of this task on its timeoutHandler after each prepareAsync, and it shares the static prepared
 * flag with the service, which onPrepared sets and startPlayback clears.
 */
package com.cyratra.djhot.service;

import com.cyratra.djhot.R;
import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.data.ToastHelper;

import indonesiamusic.ads.network.NetworkUtil;

/**
 * Runs connectionTimeout after prepareAsync. If the stream is still unprepared it stops loading, marks
 * playback paused and refreshes the notification.
 */
class ConnectionTimeoutTask implements Runnable {
    private MediaPlayService service;

    ConnectionTimeoutTask(MediaPlayService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // prepared is true once onPrepared has run, so a stream that became ready within the delay
        // leaves this task doing nothing.
        if (!MediaPlayService.prepared) {
            PlaybackBroadcaster.broadcastBuffer(service, 1);

            // The toast wording depends on connectivity: a message while still connected, a
            // no-network message otherwise.
            if (NetworkUtil.getInstance(service).isConnected())
                ToastHelper.getInstance(
                        service).showMessage(
                        service.getString(R.string.connecting));
            else
                ToastHelper.getInstance(
                        service).showMessage(
                        service.getString(R.string.network_not_available));

            MediaPlayService.prepared = false;
            Prefs.setPlayStatus(service, false);
            PlaybackBroadcaster.broadcastUpdateUi(service);
            service.stopPlayer();
            PlaybackBroadcaster.broadcastPause(service);
            service.updateNotification();
            service.timeoutHandler.removeCallbacks(
                    service.connectionTimeoutTask);
        }
    }
}
