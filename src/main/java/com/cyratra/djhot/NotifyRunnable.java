/*
 * Runnable that redraws the queue adapter and both tab fragments when each exists, then clears its
 * own other pending posts on uiHandler.
 */
package com.cyratra.djhot;

class NotifyRunnable implements Runnable {
    final MainActivity activity;

    NotifyRunnable(MainActivity activity) { this.activity = activity; }

    @Override public void run() {
        if (activity.queueAdapter != null) {
            activity.queueAdapter.notifyDataSetChanged();
        }
        // Fragment fields are set by FragmentSwitchRunnable, so either one may still be null here.
        if (activity.libraryTabsFragment != null) {
            activity.libraryTabsFragment.refreshLists();
        }
        if (activity.discoverTabsFragment != null) {
            activity.discoverTabsFragment.refreshLists();
        }
        activity.uiHandler.removeCallbacks(this);
    }
}
