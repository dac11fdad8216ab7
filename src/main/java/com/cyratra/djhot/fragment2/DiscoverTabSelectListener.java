/*
 * Moves the owner's ViewPager to the tapped tab's position; tab and page indexes match because
 * setupWithViewPager built the tabs from that same pager.
 */
package com.cyratra.djhot.fragment2;

import android.support.design.widget.TabLayout;

class DiscoverTabSelectListener implements TabLayout.OnTabSelectedListener {
    final DiscoverTabsFragment owner;
    DiscoverTabSelectListener(DiscoverTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        owner.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
