/*
 * Swaps the main content area to the fragment chosen in the drawer. It reads
 * activity.currentIndex: 0 shows Discover, 1 shows My Music, 2 shows the equalizer, each with a
 * matching toolbar title. Each run builds a new fragment and stores it in the activity field that
 * NotifyRunnable later refreshes.
 */
package com.cyratra.djhot;

import com.cyratra.djhot.fragment2.DiscoverTabsFragment;
import com.cyratra.djhot.fragment2.EqualizerFragment;
import com.cyratra.djhot.fragment2.LibraryTabsFragment;

class FragmentSwitchRunnable implements Runnable {
    final MainActivity activity;

    FragmentSwitchRunnable(MainActivity activity) { this.activity = activity; }

    @Override public void run() {
        // A new transaction is begun on every run, even when the index matches no case and nothing
        // is committed.
        activity.fragmentTransaction = activity.supportFragmentManager.beginTransaction();
        switch (activity.currentIndex) {
            case 0:
                activity.discoverTabsFragment = new DiscoverTabsFragment();
                activity.fragmentTransaction.replace(R.id.fragment, activity.discoverTabsFragment);
                activity.fragmentTransaction.commit();
                activity.titleText.setText(R.string.discover);
                break;
            case 1:
                activity.libraryTabsFragment = new LibraryTabsFragment();
                activity.fragmentTransaction.replace(R.id.fragment, activity.libraryTabsFragment);
                activity.fragmentTransaction.commit();
                activity.titleText.setText(R.string.my_music);
                break;
            case 2:
                activity.equalizerFragment = new EqualizerFragment();
                activity.fragmentTransaction.replace(R.id.fragment, activity.equalizerFragment);
                activity.fragmentTransaction.commit();
                activity.titleText.setText(R.string.equalizer);
                break;
            // Any other index, such as 3, leaves the current fragment and title as they are.
            default:
                break;
        }
        // Clears any other pending posts of this runnable on drawerHandler, so a queued switch
        // does not run a second time.
        activity.drawerHandler.removeCallbacks(this);
    }
}
