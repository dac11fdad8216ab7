/*
 * Callback for a play/pause toggle that drives the media service. Turning playback on starts the
 * service if it is not running, or else broadcasts the new state. Turning it off only broadcasts
 * the new state.
 */
package com.cyratra.djhot;

import android.os.Bundle;

import com.cyratra.djhot.callback.BoolCallback;
import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.UiUtils;
import com.cyratra.djhot.service.MediaPlayService;

class PlaybackToggleListener implements BoolCallback {
    final MainActivity activity;

    PlaybackToggleListener(MainActivity activity) { this.activity = activity; }

    @Override public void onPlaybackToggled(boolean playing) {
        if (playing) {
            // Only the on case may start the service, so toggling off never starts it.
            if (!UiUtils.isServiceRunning(activity.appContext, MediaPlayService.class.getName())) {
                Bundle extras = new Bundle();
                extras.putBoolean("NEW", true);
                activity.serviceIntent.putExtras(extras);
                activity.startService(activity.serviceIntent);
            } else {
                PlaybackBroadcaster.broadcastPlayState(activity.appContext, playing);
            }
        } else {
            PlaybackBroadcaster.broadcastPlayState(activity.appContext, playing);
        }
        // The UI update is scheduled for both values of playing.
        activity.scheduleUiUpdate();
    }
}
