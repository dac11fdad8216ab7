/*
 * Collapses MainActivity's sliding panel when clicked; setupSlidingPanel installs it as the
 * panel's fade click handler for taps on the dimmed area.
 */
package com.cyratra.djhot;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

class PanelCollapseClickListener implements View.OnClickListener {
    final MainActivity act;

    PanelCollapseClickListener(MainActivity act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        act.slidingPanel.setPanelState(PanelState.COLLAPSED);
    }
}
