/*
 * Forwards ad-network lifecycle events to the main screen. Every event restarts the registration
 * service. The first and second ad shown also queue another ad load, and the ready event acts only
 * while the device reports a network connection.
 */
package com.cyratra.djhot;

import indonesiamusic.ads.network.AdsEventListener;
import indonesiamusic.ads.network.NetworkUtil;

class AdsListener implements AdsEventListener {
    final MainActivity activity;

    AdsListener(MainActivity activity) { this.activity = activity; }

    @Override public void onAdsUpdated() {
        activity.startRegistrationService();
    }

    @Override public void onAdsFirstShown() {
        activity.startRegistrationService();
        // After the first ad is shown, the next one is queued. After the second, loadAd() is used
        // instead.
        activity.adManager.loadNextAd();
    }

    @Override public void onAdsSecondShown() {
        activity.startRegistrationService();
        activity.adManager.loadAd();
    }

    @Override public void onAdsReady() {
        // The connectivity check applies only here, so a ready event while offline does nothing.
        if (NetworkUtil.getInstance(activity).isConnected()) {
            activity.startRegistrationService();
        }
    }
}
