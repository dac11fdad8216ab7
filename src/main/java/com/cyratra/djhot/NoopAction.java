/*
 * Action callback for the main screen whose execute() does nothing.
 */
package com.cyratra.djhot;

import com.cyratra.djhot.callback.ActionCallback;

class NoopAction implements ActionCallback {
    final MainActivity activity;

    NoopAction(MainActivity activity) { this.activity = activity; }

    @Override public void execute() {}
}
