/*
 * Item-click handler for the hot-apps grid whose body is empty. HotAppsFragment.initViews later
 * sets AppClickListener, which replaces it as the grid's only item listener.
 */
package com.cyratra.djhot.fragment;

import android.view.View;
import android.widget.AdapterView;

class AppsItemClickListener implements AdapterView.OnItemClickListener {
    final HotAppsFragment fragment;

    AppsItemClickListener(HotAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
    }
}
