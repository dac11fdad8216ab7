/*
 * Runnable that makes its ListSongActivity play the current song when it runs.
 */
package com.cyratra.djhot;

class ListPlaybackRunnable implements Runnable {
    final ListSongActivity act;

    ListPlaybackRunnable(ListSongActivity act) {
        this.act = act;
    }

    @Override
    public void run() {
        act.playCurrent();
    }
}
