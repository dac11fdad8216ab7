/*
 * Refreshes the ad network through AdsNetworkManager whenever the registered broadcast arrives;
 * the intent's contents are not read.
 */
package com.cyratra.djhot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import indonesiamusic.ads.network.AdsNetworkManager;

class RegistrationReceiver extends BroadcastReceiver {

    final MainActivity activity;

    RegistrationReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Uses the activity, not the receiver's context.
        AdsNetworkManager.getInstance(activity).refresh();
    }
}
