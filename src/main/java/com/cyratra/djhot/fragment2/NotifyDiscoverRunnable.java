package com.cyratra.djhot.fragment2;

/**
 * Null-checked here because the listener posts this without checking newSongsFragment first.
 */
class NotifyDiscoverRunnable implements Runnable {
    final DiscoverPageChangeListener owner;
    NotifyDiscoverRunnable(DiscoverPageChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.newSongsFragment != null) {
            owner.owner.newSongsFragment.songAdapter.notifyDataSetChanged();
        }
    }
}
