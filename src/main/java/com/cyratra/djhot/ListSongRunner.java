package com.cyratra.djhot;

/**
 * Calls playCurrent on the given activity when posted.
 */
class ListSongRunner implements Runnable {
    final ListSongActivity act;

    ListSongRunner(ListSongActivity act) {
        this.act = act;
    }

    @Override
    public void run() {
        act.playCurrent();
    }
}
