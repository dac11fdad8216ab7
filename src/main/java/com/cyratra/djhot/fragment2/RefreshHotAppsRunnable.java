/*
 * Posted when the hot apps page is selected; calls loadApps on the fragment the discover tabs
 * fragment holds.
 */
package com.cyratra.djhot.fragment2;

class RefreshHotAppsRunnable implements Runnable {
    final DiscoverPageChangeListener owner;
    RefreshHotAppsRunnable(DiscoverPageChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.hotAppsFragment.loadApps();
    }
}
