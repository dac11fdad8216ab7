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
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        if (arg0 == 2) {
            if (owner.favouriteFragment != null) {
                // new Handler() binds to this callback's thread, the main thread, so the runnables
                // touch views there.
                new Handler().postDelayed(new RefreshPageRunnable(this), 150);
                // Favourites are notified at once and reloaded again when the runnable fires.
                owner.favouriteFragment.adapter.notifyDataSetChanged();
            }
        } else if (arg0 == 3) {
            if (owner.hotAppsFragment != null) {
                new Handler().postDelayed(new RefreshHotAppsRunnable(this), 150);
            }
        } else if (arg0 == 0){
            new Handler().postDelayed(new NotifyDiscoverRunnable(this), 150);
        } else if (arg0 == 1) {
            new Handler().postDelayed(new NotifyMostPlayedRunnable(this), 150);
        }

    }
}
