/*
 * Action callback for the list screen whose execute() does nothing, so running it has no effect.
 */
package com.cyratra.djhot;

import com.cyratra.djhot.callback.ActionCallback;

class ListNoopAction implements ActionCallback {
    final ListSongActivity activity;

    ListNoopAction(ListSongActivity activity) { this.activity = activity; }

    @Override public void execute() {}
}
