/*
 * Tells the most played grid's song adapter to redraw, and does nothing while that fragment field
 * is still null.
 */
package com.cyratra.djhot.fragment2;

class NotifyMostPlayedRunnable implements Runnable {
    final DiscoverPageChangeListener owner;
    NotifyMostPlayedRunnable(DiscoverPageChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.mostPlayedFragment != null) {
            owner.owner.mostPlayedFragment.songAdapter.notifyDataSetChanged();
        }
    }
}
