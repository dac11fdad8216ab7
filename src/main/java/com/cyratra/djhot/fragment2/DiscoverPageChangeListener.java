/*
 * Maps each selected discover page index to a refresh Runnable that is posted for later. The
 * Runnables read the page fragments through this listener's owner field, so they see whatever
 * fragment the pager adapter has stored there when they run, not when posted.
 */
package com.cyratra.djhot.fragment2;

import android.os.Handler;
import android.support.v4.view.ViewPager;

/**
 * Refreshes page lists when a page is selected. Each refresh runs as a Runnable posted 150 ms
 * later.
 */
class DiscoverPageChangeListener implements ViewPager.OnPageChangeListener {
    final DiscoverTabsFragment owner;
    DiscoverPageChangeListener(DiscoverTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Indexes follow the adapter's order: 0 new songs, 1 most played, 2 favourites, 3 hot
        // apps.
        if (position == 2) {
            if (owner.favouriteFragment != null) {
                new Handler().postDelayed(new RefreshDiscoverFavouriteRunnable(this), 150);
                // The favourite adapter is notified at once with its current data, and the posted
                // Runnable calls loadSongs 150 ms later.
                owner.favouriteFragment.adapter.notifyDataSetChanged();
            }
        } else if (position == 3) {
            if (owner.hotAppsFragment != null) {
                new Handler().postDelayed(new RefreshHotAppsRunnable(this), 150);
            }
        } else if (position == 0){
            // Pages 0 and 1 are posted without a field check here; their Runnables test the
            // fragment field when they run.
            new Handler().postDelayed(new NotifyDiscoverRunnable(this), 150);
        } else if (position == 1) {
            new Handler().postDelayed(new NotifyMostPlayedRunnable(this), 150);
        }

    }
}
