/*
 * Shuffle button handler for the list screen. Each click flips the stored shuffle flag, swaps the
 * button icon to match, shows an on/off toast and animates the button.
 */
package com.cyratra.djhot;

import android.view.View;

import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.data.ToastHelper;
import com.cyratra.djhot.data.UiUtils;

class ListShuffleClickListener implements View.OnClickListener {
    final ListSongActivity activity;

    ListShuffleClickListener(ListSongActivity activity) { this.activity = activity; }

    @Override public void onClick(View view) {
        // The flag is read from Prefs and not from the button, so the stored value decides the new
        // state. For example, stored true becomes false with the plain white icon.
        if (Prefs.isShuffle(activity.appContext)) {
            Prefs.setShuffle(activity.appContext, false);
            activity.shuffleButton.setBackgroundResource(R.drawable.ic_shuffle_white);
            ToastHelper.getInstance(activity.appContext).showMessage(activity.getString(R.string.shuffer_off));
        } else {
            Prefs.setShuffle(activity.appContext, true);
            activity.shuffleButton.setBackgroundResource(R.drawable.ic_shuffle_active);
            ToastHelper.getInstance(activity.appContext).showMessage(activity.getString(R.string.shuffer_on));
        }
        UiUtils.popIn(activity.shuffleButton);
    }
}
