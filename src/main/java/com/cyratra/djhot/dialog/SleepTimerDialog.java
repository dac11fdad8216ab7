/*
 * Sleep-timer dialog with a circular seek bar in minutes. It shows the time left from stored
 * preferences, and when closed with back it either schedules a wake-up alarm that broadcasts the
 * pause action or cancels it. The start time in seconds and the chosen minutes are kept in Prefs,
 * so refreshRemaining can work out the time left after the dialog is reopened. TimeSeekListener
 * keeps selectedMinutes in step with the bar.
 */
package com.cyratra.djhot.dialog;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.cyratra.djhot.R;
import com.cyratra.djhot.component.CircularSeekBar;
import com.cyratra.djhot.data.Prefs;

import java.util.Calendar;

public class SleepTimerDialog extends Dialog {
    private final int maxMinutes = 90;
    /**
     * scheduleAlarm and cancelAlarm use the same action and request code, so cancel matches the
     * exact PendingIntent that was scheduled.
     */
    private final int alarmRequestCode = 1002;
    Calendar calendar;
    TextView remainingText;
    /**
     * Minutes to apply when the dialog closes; 0 or less means cancel the timer.
     */
    int selectedMinutes = 0;
    Context context;
    private CircularSeekBar timeSeekBar;

    public SleepTimerDialog(Context context) {
        super(context);
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_time_picker);
        // Since the dialog is not cancelable, the back key is handled only by the override below,
        // which applies the chosen time and dismisses.
        this.setCancelable(false);
        this.context = context;
        initViews();
    }

    // Stores the start time in seconds and moves the calendar to the stop time
    private void startTimer(int minutes) {
        // After this call, calendar holds the stop time that scheduleAlarm reads.
        calendar = Calendar.getInstance();
        // Epoch seconds are narrowed to int for storage.
        Prefs.setStartTimeAlarm(context, (int) (calendar.getTimeInMillis() / 1000));
        calendar.add(Calendar.MINUTE, minutes);
    }

    private void initViews() {
        remainingText = (TextView) findViewById(R.id.myTextViewRemain);
        timeSeekBar = (CircularSeekBar) findViewById(R.id.myCircularSeekBarTime);
        timeSeekBar.setOnSeekBarChangeListener(new TimeSeekListener(this));
    }

    /**
     * Example: a 30 minute timer started 600 seconds ago gives elapsed 600, which is below 1800,
     * so 30 - 600 / 60 = 20 minutes remain. Integer division rounds elapsed time down, so 90
     * seconds in still shows 29. Any missing, cancelled or expired timer shows 0.
     */
    public void refreshRemaining() {
        int timeRemain = 0;
        calendar = Calendar.getInstance();
        // A cancelled timer stores -1 minutes, which fails this check.
        if ((Prefs.getStartTimeAlarm(context) > 0) && (Prefs.getCurTimeAlarm(context) > 0)) {
            int elapsedSeconds = (int) ((calendar.getTimeInMillis() / 1000) - Prefs.getStartTimeAlarm(context));
            if (elapsedSeconds > 0) {
                if (elapsedSeconds < Prefs.getCurTimeAlarm(context) * 60) {
                    timeRemain = Prefs.getCurTimeAlarm(context) - elapsedSeconds / 60;
                    remainingText.setText(context.getString(R.string.stop_mic_after) + " " + timeRemain + " " + context.getString(R.string.minute));
                } else
                    remainingText.setText(context.getString(R.string.stop_mic_after) + " " + 0 + " " + context.getString(R.string.minute));
            } else
                remainingText.setText(context.getString(R.string.stop_mic_after) + " " + 0 + " " + context.getString(R.string.minute));
        } else
            remainingText.setText(context.getString(R.string.stop_mic_after) + " " + 0 + " " + context.getString(R.string.minute));
        // selectedMinutes starts as the minutes shown, as TimeSeekListener keeps it. Closing without
        // moving the bar restarts a timer of the minutes left from now, or cancels it at 0.
        selectedMinutes = timeRemain;
        timeSeekBar.setProgress(timeRemain);
    }

    /**
     * Cancels any pending pause alarm; with no alarm service, nothing happens.
     */
    public void cancelAlarm(Context context) {
        Intent intent = new Intent("com.cyratra.djhot.service.NOTIFY_PAUSE");
        PendingIntent sender = PendingIntent.getBroadcast(context, alarmRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.cancel(sender);
        }
    }

    /**
     * Fires the pause broadcast at the calendar's wall-clock time, waking the device if it is
     * asleep.
     */
    public void scheduleAlarm(Context context, Calendar cal) {
        Intent intent = new Intent("com.cyratra.djhot.service.NOTIFY_PAUSE");
        Bundle bundle = new Bundle();
        bundle.putBoolean("ALARM", true);
        PendingIntent sender = PendingIntent.getBroadcast(context, alarmRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);
    }

    /**
     * When minutes are chosen, the old alarm is cleared, the minutes and start time are stored,
     * and a fresh alarm is set for now plus those minutes. startTimer must run before
     * scheduleAlarm because it sets calendar to the stop time.
     */
    public void onBackPressed() {
        super.onBackPressed();
        if (selectedMinutes > 0) {
            cancelAlarm(context);
            Prefs.setCurTimeAlarm(context, selectedMinutes);
            startTimer(selectedMinutes);
            scheduleAlarm(context, calendar);
            this.dismiss();
        } else {
            // Storing -1 makes refreshRemaining show 0 until a new timer is set.
            Prefs.setCurTimeAlarm(context, -1);
            cancelAlarm(context);
            this.dismiss();
        }
    }
}
