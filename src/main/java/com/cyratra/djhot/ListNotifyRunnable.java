/*
 * Runnable that redraws whichever list-screen adapters exist, then removes its own other pending
 * posts from refreshHandler.
 */
package com.cyratra.djhot;

class ListNotifyRunnable implements Runnable {
    final ListSongActivity activity;

    ListNotifyRunnable(ListSongActivity activity) { this.activity = activity; }

    @Override public void run() {
        // Each adapter is checked separately because either one may not have been created yet.
        if (activity.listAdapter != null) {
            activity.listAdapter.notifyDataSetChanged();
        }
        if (activity.queueAdapter != null) {
            activity.queueAdapter.notifyDataSetChanged();
        }
        activity.refreshHandler.removeCallbacks(this);
    }
}
