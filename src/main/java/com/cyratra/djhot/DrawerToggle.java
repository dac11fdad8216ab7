/*
 * Drawer toggle that keeps the main activity's toolbar menu in step with the navigation drawer,
 * updating it each time the drawer finishes opening or closing.
 */
package com.cyratra.djhot;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Both overrides call the superclass first, then invalidate the options menu and call syncState().
 */
class DrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;

    /**
     * The host passed to the superclass and the stored activity are separate arguments. Only the
     * stored activity is used to invalidate the menu.
     */
    DrawerToggle(MainActivity activity, Activity host, DrawerLayout layout, Toolbar toolbar, int openRes, int closeRes) {
        super(host, layout, toolbar, openRes, closeRes);
        this.activity = activity;
    }

    @Override public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // invalidateOptionsMenu makes the framework rebuild the options menu, so items that depend
        // on the drawer state are refreshed.
        activity.invalidateOptionsMenu();
        syncState();
    }

    @Override public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.invalidateOptionsMenu();
        syncState();
    }
}
