package com.cyratra.djhot.fragment2;

import android.widget.CompoundButton;

import com.cyratra.djhot.data.Prefs;

/**
 * Saves the switch state first, then turns the equalizer on or off to match it.
 */
class EqualizerEnableListener implements CompoundButton.OnCheckedChangeListener {
    final EqualizerFragment owner;
    EqualizerEnableListener(EqualizerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        Prefs.setEqualizerEnabled(owner.activity, arg1);
        owner.equalizer.setEnabled(arg1);
    }
}
