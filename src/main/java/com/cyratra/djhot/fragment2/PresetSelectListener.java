/*
 * Applies the preset picked in the dialog: writes each of five band levels to Prefs and the
 * equalizer, refreshes all three controls, then stores the index and shows the preset name.
 */
package com.cyratra.djhot.fragment2;

import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.callback.IntCallback;

class PresetSelectListener implements IntCallback {
    final EqualizerFragment owner;
    PresetSelectListener(EqualizerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(int index) {
        for (int i = 0; i < 5; i++) {
            // preset values are percentages of the equalizer's level range
            int value = owner.minLevel + ((owner.maxLevel - owner.minLevel) * owner.presetLevels[index][i] / 100);
            // Example: range -1500..1500 and 80 percent give -1500 + 3000 * 80 / 100 = 900, which
            // updateBandProgress then shows as 80.
            Prefs.setEqBand(owner.activity, i, value);
            owner.equalizer.setBandLevel((short) i, (short) value);
        }
        owner.updateBandProgress();
        owner.updateBassProgress();
        owner.updateVirtualizerProgress();
        Prefs.setPreset(owner.activity,index);
        owner.presetLabel.setText(owner.presetNames[index]);
    }
}
