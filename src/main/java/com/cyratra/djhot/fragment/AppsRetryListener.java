/*
 * Retry tap on the loading layout. It calls loadApps again, which only sends a request while the
 * app list is still empty.
 */
package com.cyratra.djhot.fragment;

import android.view.View;

class AppsRetryListener implements View.OnClickListener {
    final HotAppsFragment fragment;

    AppsRetryListener(HotAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadApps();
    }
}
