/*
 * Runnable that leaves the splash screen, opens MainActivity and finishes the splash so Back does
 * not return to it.
 */
package com.cyratra.djhot;

import android.content.Intent;

class LaunchMainRunnable implements Runnable {
    final SplashActivity activity;

    LaunchMainRunnable(SplashActivity activity) { this.activity = activity; }

    @Override public void run() {
        activity.handler.removeCallbacks(this);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
