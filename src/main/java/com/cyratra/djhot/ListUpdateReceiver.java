/*
 * Receiver on the list screen that reveals the player panel on each broadcast.
 */
package com.cyratra.djhot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ListUpdateReceiver extends BroadcastReceiver {
    final ListSongActivity activity;

    ListUpdateReceiver(ListSongActivity activity) { this.activity = activity; }

    @Override public void onReceive(Context context, Intent intent) {
        activity.showPanel();
    }
}
