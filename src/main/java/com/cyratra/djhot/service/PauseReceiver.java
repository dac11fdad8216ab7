package com.cyratra.djhot.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.Prefs;

class PauseReceiver extends BroadcastReceiver {
    private MediaPlayService service;

    PauseReceiver(MediaPlayService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Play status is cleared first, so it reads paused even when the player was not playing.
        // pausePlayback shuts the service down if the player is gone.
        Prefs.setPlayStatus(context, false);
        this.service.pausePlayback();
        PlaybackBroadcaster.broadcastUpdateUi(context);
    }
}
