/*
 * Maps each selected library page index to the refresh Runnable for that page. The Runnables read
 * the page fragments through this listener's owner field when they run, not when they are posted.
 */
package com.cyratra.djhot.fragment2;

import android.os.Handler;
import android.support.v4.view.ViewPager;

/**
 * Refreshes library lists when a page is selected. Each refresh runs as a Runnable posted 100
 * ms later on a Handler bound to the main thread.
 */
class LibraryPageChangeListener implements ViewPager.OnPageChangeListener {
    final LibraryTabsFragment owner;
    LibraryPageChangeListener(LibraryTabsFragment libraryTabsFragment) {
        owner = libraryTabsFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Indexes follow LibraryPagerAdapter: 0 tracks, 1 albums, 2 artists, 3 favourites.
        if (position == 0) {
            // A refresh is posted only if that page's fragment field is already set; otherwise the
            // selection does nothing.
            if (owner.tracksFragment != null) {
                new Handler().postDelayed(new NotifyTracksRunnable(this), 100);
            }

        } else if (position == 1) {
            if (owner.albumFragment != null) {
                new Handler().postDelayed(new RefreshAlbumRunnable(this), 100);
            }
        } else if (position == 2) {
            if (owner.artistFragment != null) {
                new Handler().postDelayed(new RefreshArtistRunnable(this), 100);
            }
        } else if (position == 3) {
            if (owner.favouriteFragment != null) {
                new Handler().postDelayed(new RefreshLibraryFavouriteRunnable(this), 100);
                // The favourite adapter is notified right away, before the posted Runnable calls
                // loadSongs.
                owner.favouriteFragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
