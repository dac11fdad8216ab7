/*
 * Receiver on the list screen that refreshes the player controls, then the queue, each time it
 * gets a broadcast.
 */
package com.cyratra.djhot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ListRefreshReceiver extends BroadcastReceiver {
    final ListSongActivity activity;

    ListRefreshReceiver(ListSongActivity activity) { this.activity = activity; }

    @Override public void onReceive(Context context, Intent intent) {
        activity.updatePlayerUi();
        activity.refreshQueue();
    }
}
