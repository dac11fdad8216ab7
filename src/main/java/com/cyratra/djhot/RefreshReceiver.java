/*
 * Receiver on the main screen that updates the playback views, then checks the playlist and
 * refreshes, each time it gets a broadcast.
 */
package com.cyratra.djhot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final MainActivity activity;

    RefreshReceiver(MainActivity activity) { this.activity = activity; }

    @Override public void onReceive(Context context, Intent intent) {
        activity.updatePlaybackViews();
        activity.checkPlaylistAndRefresh();
    }
}
