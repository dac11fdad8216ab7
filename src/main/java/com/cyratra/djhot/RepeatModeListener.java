/*
 * Repeat-mode callback for the main screen. It saves the mode, shows a toast for modes 0 to 2 and
 * animates the repeat button.
 */
package com.cyratra.djhot;

import com.cyratra.djhot.callback.RepeatCallback;
import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.data.ToastHelper;
import com.cyratra.djhot.data.UiUtils;

class RepeatModeListener implements RepeatCallback {
    final MainActivity activity;

    RepeatModeListener(MainActivity activity) { this.activity = activity; }

    @Override public void onRepeatModeChanged(int mode) {
        // Saved first, so even an unknown mode value is stored.
        Prefs.setRepeatMode(activity.appContext, mode);
        // 0 maps to repeat_off, 1 to repeat_all and 2 to repeat_one. Other values show no toast.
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

        // Animates the button whatever the mode.
        UiUtils.popIn(activity.repeatButton);
    }
}
