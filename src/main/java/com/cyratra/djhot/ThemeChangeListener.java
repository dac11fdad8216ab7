/*
 * Theme-selection callback that checks the first navigation menu item, then recreates the
 * activity.
 */
package com.cyratra.djhot;

import com.cyratra.djhot.dialog.OnThemeSelectedListener;

class ThemeChangeListener implements OnThemeSelectedListener {
    final MainActivity activity;

    ThemeChangeListener(MainActivity activity) { this.activity = activity; }

    /**
     * The theme value passed in is not read here. recreate() rebuilds the activity with its views.
     */
    @Override public void onThemeSelected(int theme) {
        activity.navigationView.getMenu().getItem(0).setChecked(true);
        activity.recreate();
    }
}
