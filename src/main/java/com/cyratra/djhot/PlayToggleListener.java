/*
 * Turns a play/pause toggle into service commands. Playing starts the media service with a NEW
 * flag when it isn't running; otherwise it broadcasts play to the running service. Pausing always
 * broadcasts pause. Every toggle ends by scheduling a UI refresh.
 */
package com.cyratra.djhot;

import android.os.Bundle;

import com.cyratra.djhot.callback.BoolCallback;
import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.UiUtils;
import com.cyratra.djhot.service.MediaPlayService;

class PlayToggleListener implements BoolCallback {

    final ListSongActivity activity;

    PlayToggleListener(ListSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackToggled(boolean b) {
        if (b) {
            // The service is found by matching its class name among running services.
            if (!UiUtils.isServiceRunning(activity.appContext, MediaPlayService.class.getName())) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("NEW", true);
                // The extras go on the activity's shared service intent, so the NEW flag stays on
                // that intent for later starts.
                activity.serviceIntent.putExtras(bundle);
                activity.startService(activity.serviceIntent);
            } else {
                PlaybackBroadcaster.broadcastPlayState(activity.appContext, b);
            }
        } else {
            PlaybackBroadcaster.broadcastPlayState(activity.appContext, b);
        }
        activity.scheduleRefresh();
    }
}
