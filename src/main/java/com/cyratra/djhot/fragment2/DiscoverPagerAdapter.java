/*
 * Supplies the four discover pages to a ViewPager and records each page fragment on the owning
 * DiscoverTabsFragment, so that fragment and its listeners can reach the pages later. getItem
 * builds a new fragment for positions 0 to 3, and instantiateItem sets the same fields whether the
 * fragment was just built or came back from the FragmentManager. The page count and titles both
 * come from the owner's tabTitles array, so that array fixes the number and order of pages.
 */
package com.cyratra.djhot.fragment2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.cyratra.djhot.fragment.FavouriteFragment;
import com.cyratra.djhot.fragment.HotAppsFragment;
import com.cyratra.djhot.fragment.SongGridFragment;

public class DiscoverPagerAdapter extends FragmentPagerAdapter {
    final DiscoverTabsFragment owner;
    public DiscoverPagerAdapter(DiscoverTabsFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Bundle b = new Bundle();
        // Positions 0 and 1 share SongGridFragment and differ only by the TYPE argument, 0 or 1; a
        // position outside 0..3 returns null.
        switch (position) {
            case 0:
                b.putInt("TYPE", 0);
                owner.newSongsFragment = new SongGridFragment();
                owner.newSongsFragment.setArguments(b);
                fragment = owner.newSongsFragment;
                break;
            case 1:
                b.putInt("TYPE", 1);
                owner.mostPlayedFragment = new SongGridFragment();
                owner.mostPlayedFragment.setArguments(b);
                fragment = owner.mostPlayedFragment;
                break;
            case 2:
                owner.favouriteFragment = FavouriteFragment.newInstance(false, owner.activity);
                fragment = owner.favouriteFragment;
                break;
            case 3:
                owner.hotAppsFragment = HotAppsFragment.newInstance(owner.activity);
                fragment = owner.hotAppsFragment;
                break;
        }
        return fragment;
    }

    /**
     * A page that the child FragmentManager restores comes back without getItem, so its field is
     * set here as well.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The casts follow the position order of getItem, so a page class moved in one switch must
        // move in the other.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        switch (position) {
            case 0:
                owner.newSongsFragment = (SongGridFragment) fragment;
                break;
            case 1:
                owner.mostPlayedFragment = (SongGridFragment) fragment;
                break;
            case 2:
                owner.favouriteFragment = (FavouriteFragment) fragment;
                break;
            case 3:
                owner.hotAppsFragment = (HotAppsFragment) fragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return owner.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Position indexes tabTitles directly, so it is valid from 0 up to getCount minus one.
        return owner.getString(owner.tabTitles[position]);
    }
}
