/*
 * Broadcast receiver for the main screen that takes no action on any intent.
 */
package com.cyratra.djhot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NoopReceiver extends BroadcastReceiver {
    final MainActivity activity;

    NoopReceiver(MainActivity activity) { this.activity = activity; }

    @Override public void onReceive(Context context, Intent intent) {}
}
