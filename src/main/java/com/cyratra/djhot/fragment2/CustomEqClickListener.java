/*
 * Opens the owning equalizer fragment's preset dialog when the preset label is tapped; the choice
 * then reaches PresetSelectListener.
 */
package com.cyratra.djhot.fragment2;

import android.view.View;

class CustomEqClickListener implements View.OnClickListener {
    final EqualizerFragment owner;
    CustomEqClickListener(EqualizerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.presetDialog.show();
    }
}
