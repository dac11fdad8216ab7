/*
 * Supplies the four library pages to a ViewPager and stores each page fragment on the owning
 * LibraryTabsFragment, where refreshLists and the page change Runnables use it. getItem creates a
 * fresh fragment for each position, and instantiateItem sets the same field for whichever fragment
 * the base class returns. The owner's tabTitles array sets both the page count and the titles.
 */
package com.cyratra.djhot.fragment2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.cyratra.djhot.fragment.FavouriteFragment;
import com.cyratra.djhot.album.AlbumFragment;
import com.cyratra.djhot.album.ArtistFragment;
import com.cyratra.djhot.album.TrackFragment;

public class LibraryPagerAdapter extends FragmentPagerAdapter {
    final LibraryTabsFragment owner;
    public LibraryPagerAdapter(LibraryTabsFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Position 3 passes true to FavouriteFragment.newInstance, where the discover pager passes
        // false; positions outside 0..3 return null.
        switch (position) {
            case 0:
                owner.tracksFragment = TrackFragment.newInstance(owner.activity);
                fragment = owner.tracksFragment;
                break;
            case 1:
                owner.albumFragment = AlbumFragment.newInstance(owner.activity);
                fragment = owner.albumFragment;
                break;
            case 2:
                owner.artistFragment = ArtistFragment.newInstance(owner.activity);
                fragment = owner.artistFragment;
                break;

            case 3:
                owner.favouriteFragment = FavouriteFragment.newInstance(true, owner.activity);
                fragment = owner.favouriteFragment;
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
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The casts rely on the same position order as getItem; a page class moved in one switch
        // must move in the other.
        switch (position) {
            case 0:
                owner.tracksFragment = (TrackFragment) fragment;
                break;
            case 1:
                owner.albumFragment = (AlbumFragment) fragment;
                break;
            case 2:
                owner.artistFragment = (ArtistFragment) fragment;
                break;
            case 3:
                owner.favouriteFragment = (FavouriteFragment) fragment;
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

        // Position indexes tabTitles, so it is valid from 0 up to getCount minus one.
        return owner.getString(owner.tabTitles[position]);
    }
}
