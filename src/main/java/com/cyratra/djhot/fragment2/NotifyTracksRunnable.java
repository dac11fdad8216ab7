/*
 * Posted when the tracks page is selected; notifies the tracks fragment's adapter, reading the
 * field at run time.
 */
package com.cyratra.djhot.fragment2;

class NotifyTracksRunnable implements Runnable {
    final LibraryPageChangeListener owner;

    NotifyTracksRunnable(LibraryPageChangeListener libraryPageChangeListener) {
        owner = libraryPageChangeListener;
    }

    @Override
    public void run() {
        owner.owner.tracksFragment.adapter.notifyDataSetChanged();
    }
}
