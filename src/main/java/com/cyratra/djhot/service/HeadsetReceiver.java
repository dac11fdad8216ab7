package com.cyratra.djhot.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyratra.djhot.data.PlaybackBroadcaster;

/**
 * Pauses playback when the headset is unplugged. ACTION_HEADSET_PLUG is sticky, so the state
 * delivered on registering is skipped: only a change pauses.
 */
class HeadsetReceiver extends BroadcastReceiver {
    private MediaPlayService service;

    HeadsetReceiver(MediaPlayService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // state 0 is unplugged, 1 plugged.
        if (!isInitialStickyBroadcast() && intent.getIntExtra("state", 0) == 0) {
            this.service.pausePlayback();
            PlaybackBroadcaster.broadcastUpdateUi(context);
        }
    }
}
