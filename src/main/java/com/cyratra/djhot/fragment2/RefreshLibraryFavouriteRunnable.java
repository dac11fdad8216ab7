/*
 * Posted when the library favourites page is selected; calls loadSongs on the favourite fragment
 * the library tabs fragment holds.
 */
package com.cyratra.djhot.fragment2;

class RefreshLibraryFavouriteRunnable implements Runnable {
    final LibraryPageChangeListener owner;

    RefreshLibraryFavouriteRunnable(LibraryPageChangeListener libraryPageChangeListener) {
        owner = libraryPageChangeListener;
    }

    @Override
    public void run() {
        owner.owner.favouriteFragment.loadSongs();
    }
}
