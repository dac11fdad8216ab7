/*
 * Hosts the discover screen: a ViewPager of four pages fed by DiscoverPagerAdapter, with a
 * TabLayout above it whose tabs get custom bold text views. The adapter stores the page fragments
 * in package fields, which refreshLists and the page change listener's delayed Runnables read.
 * activity is set in onCreate and is needed by initViews, which onCreateView calls to build the
 * pager, tabs and listeners.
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
import com.cyratra.djhot.fragment.HotAppsFragment;
import com.cyratra.djhot.fragment.SongGridFragment;

public class DiscoverTabsFragment extends Fragment {
    MainActivity activity;
    SongGridFragment newSongsFragment;
    SongGridFragment mostPlayedFragment;
    FavouriteFragment favouriteFragment;
    HotAppsFragment hotAppsFragment;
    DiscoverPagerAdapter pagerAdapter;
    ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Fixes the page count, titles and tab order; the adapter's position switches assume these
     * four entries in this order.
     */
    final int[] tabTitles = {R.string.discover, R.string.most_play, R.string.favourite, R.string.hot_apps};

    private void setupTabs() {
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
            // getTabAt finds a tab here only because setupWithViewPager already made one per page,
            // so setupTabs must run after it.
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

    public void refreshLists() {
        // Each field stays null until its page has been instantiated, hence the checks.
        if (newSongsFragment != null) newSongsFragment.songAdapter.notifyDataSetChanged();
        if (mostPlayedFragment != null) mostPlayedFragment.songAdapter.notifyDataSetChanged();
        if (favouriteFragment != null) favouriteFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    protected void initViews(View v) {
        pagerAdapter = new DiscoverPagerAdapter(this, getChildFragmentManager());
        viewPager = (ViewPager) v.findViewById(R.id.myViewPage);
        viewPager.setAdapter(pagerAdapter);
        // A limit of length minus one, here 3, keeps all four pages alive once created, so the
        // stored fragment fields keep pointing at live pages.
        viewPager.setOffscreenPageLimit(tabTitles.length - 1);
        tabLayout = (TabLayout) v.findViewById(R.id.myTabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.bg_tab_indicator));
        setupTabs();
        viewPager.setCurrentItem(0);
        tabLayout.setOnTabSelectedListener(new DiscoverTabSelectListener(this));
        // The page change listener is attached after setCurrentItem(0), so that initial selection
        // posts no refresh.
        viewPager.setOnPageChangeListener(new DiscoverPageChangeListener(this));
    }
}
