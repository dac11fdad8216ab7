/*
 * Click handler that flips the list screen's sliding panel between collapsed and expanded.
 */
package com.cyratra.djhot;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class ListPanelToggleListener implements View.OnClickListener {
    final ListSongActivity activity;

    ListPanelToggleListener(ListSongActivity activity) { this.activity = activity; }

    @Override public void onClick(View view) {
        if (activity.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else {
            activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }
}
