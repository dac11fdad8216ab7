/*
 * Saves the equalizer toggle state in Prefs and applies it to the owning fragment's Equalizer, so
 * the saved value and the live effect change together.
 */
package com.cyratra.djhot.fragment2;

import android.widget.CompoundButton;

import com.cyratra.djhot.data.Prefs;

class EqualizerEnableListener implements CompoundButton.OnCheckedChangeListener {
    final EqualizerFragment owner;
    EqualizerEnableListener(EqualizerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Prefs.setEqualizerEnabled(owner.activity, isChecked);
        owner.equalizer.setEnabled(isChecked);
    }
}
