/*
 * Opens the tapped hot-app entry in WebViewActivity. The position indexes fragment.apps, and that
 * item's url goes in the "URL" extra with "NOTIFICATION" set to false.
 */
package com.cyratra.djhot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import indonesiamusic.ads.ad.WebViewActivity;

class AppClickListener implements AdapterView.OnItemClickListener {
    final HotAppsFragment fragment;

    AppClickListener(HotAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // Uses the static activity field set by newInstance, not the fragment's current host.
        Intent intent = new Intent(HotAppsFragment.activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("URL", fragment.apps.get(position).url);
        bundle.putBoolean("NOTIFICATION", false);
        intent.putExtras(bundle);
        HotAppsFragment.activity.startActivity(intent);
    }
}
