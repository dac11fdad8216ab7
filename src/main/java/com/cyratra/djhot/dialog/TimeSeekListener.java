/*
 * Seek-bar listener that mirrors each progress change into the sleep-timer dialog's selected
 * minutes and its remaining-time text.
 */
package com.cyratra.djhot.dialog;

import com.cyratra.djhot.R;
import com.cyratra.djhot.component.CircularSeekBar;
import com.cyratra.djhot.component.CircularSeekBarListener;

class TimeSeekListener implements CircularSeekBarListener {
    final SleepTimerDialog dialog;

    TimeSeekListener(SleepTimerDialog dialog) { this.dialog = dialog; }

    /**
     * Start and stop of a drag need no handling; only progress values matter.
     */
    @Override
    public void onStartTracking(CircularSeekBar circularSeekBar) { }

    @Override
    public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {
        // Keeps selectedMinutes equal to the bar's last position, which onBackPressed then applies
        // as the new timer length.
        dialog.selectedMinutes = progress;
        dialog.remainingText.setText(dialog.context.getString(R.string.stop_mic_after) + " " + progress + " " + dialog.context.getString(R.string.minute));
    }

    @Override
    public void onStopTracking(CircularSeekBar circularSeekBar) {

    }
}
