/*
 * Runnable that clears the main activity's backPressedOnce flag when run.
 */
package com.cyratra.djhot;

class ResetFlagRunnable implements Runnable {
    final MainActivity activity;

    ResetFlagRunnable(MainActivity activity) { this.activity = activity; }

    @Override public void run() {
        activity.backPressedOnce = false;
    }
}
