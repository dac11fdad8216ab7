/*
 * Posted when the discover favourites page is selected; calls loadSongs on the favourite fragment
 * stored on the discover tabs fragment.
 */
package com.cyratra.djhot.fragment2;

class RefreshDiscoverFavouriteRunnable implements Runnable {
    final DiscoverPageChangeListener owner;

    RefreshDiscoverFavouriteRunnable(DiscoverPageChangeListener discoverPageChangeListener) {
        owner = discoverPageChangeListener;
    }

    @Override
    public void run() {
        owner.owner.favouriteFragment.loadSongs();
    }
}
