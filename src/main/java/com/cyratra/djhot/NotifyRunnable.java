package com.cyratra.djhot;

class NotifyRunnable implements Runnable {
    final MainActivity activity;

    NotifyRunnable(MainActivity activity) { this.activity = activity; }

    @Override public void run() {
        // Any target may not exist yet, so each one is null-checked separately.
        if (activity.songDataStore != null) {
            activity.songDataStore.notifyDataSetChanged();
        }
        if (activity.optionsPanel != null) {
            activity.optionsPanel.refreshLists();
        }
        if (activity.actionPanel != null) {
            activity.actionPanel.refreshLists();
        }
        // Drops any still-queued posts of this runnable from uiHandler.
        activity.uiHandler.removeCallbacks(this);
    }
}
