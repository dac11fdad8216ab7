/*
 * Posted when the artist page is selected; calls loadItems on the artist fragment field as it
 * stands at run time.
 */
package com.cyratra.djhot.fragment2;

class RefreshArtistRunnable implements Runnable {
    final LibraryPageChangeListener owner;

    RefreshArtistRunnable(LibraryPageChangeListener libraryPageChangeListener) {
        owner = libraryPageChangeListener;
    }

    @Override
    public void run() {
        owner.owner.artistFragment.loadItems();
    }
}
