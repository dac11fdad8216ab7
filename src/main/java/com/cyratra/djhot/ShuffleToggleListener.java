/*
 * Flips the shuffle flag saved in Prefs, then matches the shuffle button's background and a toast
 * to the new state. Last, it plays the popIn animation on the button.
 */
package com.cyratra.djhot;

import android.view.View;

import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.data.ToastHelper;
import com.cyratra.djhot.data.UiUtils;

class ShuffleToggleListener implements View.OnClickListener {
    final MainActivity act;

    ShuffleToggleListener(MainActivity act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        // Prefs holds the only copy of the shuffle state; the background is just set to match it,
        // so the two stay in step.
        if (Prefs.isShuffle(act.appContext)) {
            Prefs.setShuffle(act.appContext, false);
            act.shuffleButton.setBackgroundResource(R.drawable.ic_shuffle_white);

            ToastHelper.getInstance(act.appContext).showMessage(act.getString(R.string.shuffer_off));

        } else {
            Prefs.setShuffle(act.appContext, true);
            act.shuffleButton.setBackgroundResource(R.drawable.ic_shuffle_active);
            ToastHelper.getInstance(act.appContext).showMessage(act.getString(R.string.shuffer_on));
        }
        UiUtils.popIn(act.shuffleButton);
    }
}
