/*
 * Repeat-mode callback for the list screen. It stores the new mode, shows a toast naming it, and
 * animates the repeat button.
 */
package com.cyratra.djhot;

import com.cyratra.djhot.callback.RepeatCallback;
import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.data.ToastHelper;
import com.cyratra.djhot.data.UiUtils;

class ListRepeatListener implements RepeatCallback {
    final ListSongActivity activity;

    ListRepeatListener(ListSongActivity activity) { this.activity = activity; }

    @Override public void onRepeatModeChanged(int mode) {
        // The mode is saved before the switch, so values outside 0 to 2 are still stored.
        Prefs.setRepeatMode(activity.appContext, mode);
        // Mode 0 shows repeat_off, 1 shows repeat_all and 2 shows repeat_one. Any other value
        // shows no toast.
        switch (mode) {
            case 0:
                ToastHelper.getInstance(activity.appContext).showMessage(activity.getString(R.string.repeat_off));
                break;
            case 1:
                ToastHelper.getInstance(activity.appContext).showMessage(activity.getString(R.string.repeat_all));
                break;
            case 2:
                ToastHelper.getInstance(activity.appContext).showMessage(activity.getString(R.string.repeat_one));
                break;
            default:
                break;
        }

        // The button animates for every mode, including unrecognized ones.
        UiUtils.popIn(activity.repeatButton);
    }
}
