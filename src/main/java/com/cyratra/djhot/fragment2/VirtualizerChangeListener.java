/*
 * Applies the virtualizer dial's position to the owning fragment's Virtualizer and saves it in
 * Prefs, only for changes the user made.
 */
package com.cyratra.djhot.fragment2;

import com.cyratra.djhot.component.CircularSeekBar;
import com.cyratra.djhot.component.CircularSeekBarListener;
import com.cyratra.djhot.data.Prefs;

class VirtualizerChangeListener implements CircularSeekBarListener {
    final EqualizerFragment owner;
    VirtualizerChangeListener(EqualizerFragment equalizerFragment) {
        owner = equalizerFragment;
    }

    @Override
    public void onStartTracking(CircularSeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(CircularSeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Zero disables the effect and any positive progress enables it before the strength is
            // set; the saved value is what updateVirtualizerProgress reads back.
            owner.virtualizer.setEnabled(progress > 0);
            owner.virtualizer.setStrength((short) progress);
            Prefs.setVirtualizer(owner.activity, progress);
        }
    }

    @Override
    public void onStopTracking(CircularSeekBar seekBar) {

    }
}
