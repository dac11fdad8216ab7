/*
 * Hosts the library screen: a ViewPager of tracks, albums, artists and favourites fed by
 * LibraryPagerAdapter, under a TabLayout whose tabs get custom bold text views. The adapter stores
 * each page fragment in a package field, which refreshLists and the page change listener's delayed
 * Runnables read. onCreate sets activity, which initViews needs for the font and the page
 * fragments when onCreateView builds the pager, tabs and listeners.
 */
package com.cyratra.djhot.fragment2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.djhot.MainActivity;
import com.cyratra.djhot.R;
import com.cyratra.djhot.fragment.FavouriteFragment;
import com.cyratra.djhot.album.AlbumFragment;
import com.cyratra.djhot.album.ArtistFragment;
import com.cyratra.djhot.album.TrackFragment;

public class LibraryTabsFragment extends Fragment{

    MainActivity activity;
    TrackFragment tracksFragment;
    AlbumFragment albumFragment;
    FavouriteFragment favouriteFragment;
    LibraryPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    ArtistFragment artistFragment;

    ViewPager viewPager;
    /**
     * Fixes the page count, titles and order; the adapter's position switches assume these four
     * entries in this order.
     */
    final int[] tabTitles = {R.string.tracks, R.string.album, R.string.artist, R.string.favourite};

    private void setupTabs(){
        Typeface bold = Typeface.createFromAsset(activity.getAssets(), "fonts/bold.ttf");
        for (int i = 0; i < tabTitles.length; i++) {
            TextView tab = new TextView(activity);
            tab.setText(getString(tabTitles[i]));
            tab.setTypeface(bold, Typeface.NORMAL);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablePadding(5);
            tab.setTextColor(getResources().getColor(R.color.text_white));
            tab.setPadding(10, 0, 10, 0);
            // getTabAt finds a tab only because setupWithViewPager already made one per page, so
            // setupTabs must follow it.
            tabLayout.getTabAt(i).setCustomView(tab);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_music, container, false);
        initViews(v);
        return v;
    }

    /**
     * Only the tracks and favourites adapters are notified here; album and artist pages reload
     * through their page change Runnables instead.
     */
    public void refreshLists() {
        // Fields stay null until their page has been instantiated.
        if (tracksFragment != null) {
            tracksFragment.adapter.notifyDataSetChanged();
        }
        if (favouriteFragment != null) {
            favouriteFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    protected void initViews(View v) {
        pagerAdapter = new LibraryPagerAdapter(this, getChildFragmentManager());
        viewPager = (ViewPager) v.findViewById(R.id.myViewPage);

        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all four pages alive once created, so the stored fragment fields stay
        // valid.
        viewPager.setOffscreenPageLimit(tabTitles.length - 1);

        tabLayout = (TabLayout) v.findViewById(R.id.myTabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.bg_tab_indicator));
        setupTabs();
        viewPager.setCurrentItem(0);

        tabLayout.setOnTabSelectedListener(new LibraryTabSelectListener(this));
        // Attached after setCurrentItem(0), so that initial selection posts no refresh.
        viewPager.setOnPageChangeListener(new LibraryPageChangeListener(this));
    }
}
