/*
 * Posted when the album page is selected; calls loadAlbums on the album fragment field as it
 * stands at run time.
 */
package com.cyratra.djhot.fragment2;

class RefreshAlbumRunnable implements Runnable {
    final LibraryPageChangeListener owner;

    RefreshAlbumRunnable(LibraryPageChangeListener libraryPageChangeListener) {
        owner = libraryPageChangeListener;
    }

    @Override
    public void run() {
        owner.owner.albumFragment.loadAlbums();
    }
}
