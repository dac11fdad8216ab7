/*
 * Receives seek requests and hands the whole intent to the service, which moves the player it owns
 * to the requested position.
 */
package com.cyratra.djhot.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SeekBarReceiver extends BroadcastReceiver {
    private MediaPlayService service;

    SeekBarReceiver(MediaPlayService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The position travels as AUDIO_SEEK_POS, which seekFromIntent reads.
        this.service.seekFromIntent(intent);
    }
}
