/*
 * Broadcast receiver for the list screen that ignores every intent it receives. It keeps only a
 * reference to its activity.
 */
package com.cyratra.djhot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ListNoopReceiver extends BroadcastReceiver {
    final ListSongActivity activity;

    ListNoopReceiver(ListSongActivity activity) { this.activity = activity; }

    @Override public void onReceive(Context context, Intent intent) {}
}
