package com.cyratra.djhot;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.a.f;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Both overrides call the superclass first, then invalidate the options menu and call a().
 */
class DrawerToggle extends f {
    final MainActivity activity;

    DrawerToggle(MainActivity activity, Activity host, DrawerLayout layout, Toolbar toolbar, int openRes, int closeRes) {
        super(host, layout, toolbar, openRes, closeRes);
        this.activity = activity;
    }

    @Override public void a(View drawerView) {
        super.a(drawerView);
        activity.invalidateOptionsMenu();
        a();
    }

    @Override public void b(View drawerView) {
        super.b(drawerView);
        activity.invalidateOptionsMenu();
        a();
    }
}
