/*
 * Receiver on the main screen that refreshes the now-playing display on every broadcast.
 */
package com.cyratra.djhot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateReceiver extends BroadcastReceiver {
    final MainActivity activity;

    UpdateReceiver(MainActivity activity) { this.activity = activity; }

    @Override public void onReceive(Context context, Intent intent) {
        activity.refreshNowPlaying();
    }
}
