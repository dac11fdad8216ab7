/*
 * Handles the notification's delete action by clearing the play status and the shared progress
 * values, then shutting the service down.
 */
package com.cyratra.djhot.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.Prefs;

class DeleteReceiver extends BroadcastReceiver {
    private MediaPlayService service;

    DeleteReceiver(MediaPlayService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Prefs.setPlayStatus(context, false);
        // Position zero makes PlayReceiver load the track from its start rather than resume it.
        PlaybackBroadcaster.position = 0;
        PlaybackBroadcaster.duration = 0;
        PlaybackBroadcaster.bufferPercent = 0;
        this.service.shutdown();
    }
}
