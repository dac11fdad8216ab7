/*
 * Click handler that flips the main sliding panel between collapsed and expanded.
 */
package com.cyratra.djhot;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class PanelToggleListener implements View.OnClickListener {
    final MainActivity activity;

    PanelToggleListener(MainActivity activity) { this.activity = activity; }

    @Override public void onClick(View view) {
        if (activity.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else {
            activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }
}
