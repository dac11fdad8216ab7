/*
 * Click handler that collapses the list screen's sliding panel, whatever its current state.
 */
package com.cyratra.djhot;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class ListPanelCollapseListener implements View.OnClickListener {
    final ListSongActivity activity;

    ListPanelCollapseListener(ListSongActivity activity) { this.activity = activity; }

    @Override public void onClick(View view) {
        activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
