/*
 * Checks the equalizer screen, the theme picker, the sleep timer, the share and rate menu items,
 * and the order of actions on the back key. The equalizer tests read the screen through
 * equalizerShown, which lists the on switch, the preset label, five band progresses and the bass
 * and virtualizer dials. They compare that list again after reopening the screen through Discover.
 * DeviceAudioEffect's engines and missing sets let a test shape what the device reports. The sleep
 * timer tests read AlarmManager's scheduled alarms and move the start time kept in Prefs instead
 * of the clock.
 */
package com.cyratra.djhot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyratra.djhot.component.PlayPauseView;
import com.cyratra.djhot.data.Prefs;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Equalizer, themes, sleep timer, share and rate, the back key. */
public class SettingsTest extends AppUser {

    /**
     * These are the band seek bars in screen order, read and checked by position.
     */
    private static final int[] BANDS = {R.id.mySeekBar1, R.id.mySeekBar2, R.id.mySeekBar3, R.id.mySeekBar4,
            R.id.mySeekBar5};
    /**
     * The store page is expected both as the share text and as the browser fallback for rate.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.cyratra.djhot";

    /**
     * Each test assigns this before calling the helpers that read it.
     */
    private MainActivity main;

    /** A tap at x, y of a view (fractions of its size inside its padding). */
    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Fractions map into the area inside the padding: with width 200 and padding 10 on each
        // side, x 0.75 gives 10 + 0.75 * 180 = 145.
        x = v.getPaddingLeft() + x * (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight());
        y = v.getPaddingTop() + y * (v.getHeight() - v.getPaddingTop() - v.getPaddingBottom());
        // Down and up share one time and point, making a tap with no movement.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private String equalizerShown() {
        List<Object> shown = new ArrayList<>();
        shown.add(((ToggleButton) main.findViewById(R.id.myToggleButtonEq)).isChecked());
        shown.add(((TextView) main.findViewById(R.id.myTextViewCustomEq)).getText());
        for (int id : BANDS) {
            shown.add(((SeekBar) main.findViewById(id)).getProgress());
        }
        // The circular dials keep their value in a private field named progress, read by
        // reflection.
        shown.add(ReflectionHelpers.getField(main.findViewById(R.id.myCircularSeekBarBass), "progress"));
        shown.add(ReflectionHelpers.getField(main.findViewById(R.id.myCircularSeekBarVirtualizer), "progress"));
        return shown.toString();
    }

    private void reopenEqualizer() {
        // Leaving for Discover first makes the equalizer menu item build a new screen, not reuse
        // the shown one.
        menu(main, R.id.menuDiscover);
        menu(main, R.id.menuEqualizer);
    }

    @Test
    public void equalizerKeepsEveryChangeWhenReopened() {
        main = start();
        menu(main, R.id.menuEqualizer);
        assertEquals("title: Equalizer", screen(main.findViewById(R.id.drawer_layout)).get(0));
        assertEquals("[false, Custom, 50, 50, 50, 50, 50, 0, 0]", equalizerShown());

        main.findViewById(R.id.myToggleButtonEq).performClick();
        // A tap at 0.75 across band 2 sets 75; the bass dial tapped at its right edge gives 250
        // and the virtualizer dial at its bottom gives 500.
        tap(main.findViewById(R.id.mySeekBar2), 0.75f, 0.5f);
        tap(main.findViewById(R.id.myCircularSeekBarBass), 1, 0.5f);
        tap(main.findViewById(R.id.myCircularSeekBarVirtualizer), 0.5f, 1);
        assertEquals("[true, Custom, 50, 75, 50, 50, 50, 250, 500]", equalizerShown());
        Object screen = main.equalizerFragment;
        reopenEqualizer();
        assertEquals("[true, Custom, 50, 75, 50, 50, 50, 250, 500]", equalizerShown());
        // The screen that was left has released its effects.
        for (String effect : new String[] {"equalizer", "bassBoost", "virtualizer"}) {
            // getEnabled on a released AudioEffect throws IllegalStateException, and that throw is
            // what shows each effect was released.
            assertThrows(IllegalStateException.class,
                    ((AudioEffect) ReflectionHelpers.getField(screen, effect))::getEnabled);
        }
    }

    @Test
    public void equalizerShowsFiveBandsAndHidesTheEffectsTheDeviceLacks() {
        // Bass boost and virtualizer are marked missing; creating an Equalizer first gives its
        // class an engine, which is then set to report 6 bands, yet the screen keeps its five
        // bars.
        DeviceAudioEffect.missing.add(BassBoost.class);
        DeviceAudioEffect.missing.add(Virtualizer.class);
        new Equalizer(0, 0);
        DeviceAudioEffect.engines.get(Equalizer.class).put(ByteBuffer.wrap(AudioEffect.intToByteArray(
                Equalizer.PARAM_NUM_BANDS)), AudioEffect.shortToByteArray((short) 6));
        main = start();
        menu(main, R.id.menuEqualizer);
        assertEquals("[false, Custom, 50, 50, 50, 50, 50, 0, 0]", equalizerShown());
        for (int id : BANDS) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, main.findViewById(R.id.myCircularSeekBarBass).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.myCircularSeekBarVirtualizer).getVisibility());
    }

    @Test
    public void presetSetsEachBandAtItsShareOfTheLevelRange() {
        main = start();
        menu(main, R.id.menuEqualizer);
        main.findViewById(R.id.myTextViewCustomEq).performClick();
        Dialog presets = ShadowDialog.getLatestDialog();
        ListView list = presets.findViewById(R.id.myListView);
        // There are eight presets, and row 6 is Vocal.
        assertEquals(8, list.getCount());
        list.performItemClick(list.getChildAt(6), 6, 6);
        assertFalse(presets.isShowing());
        assertEquals("[false, Vocal, 30, 40, 60, 40, 30, 0, 0]", equalizerShown());
        // The device's equalizer (-1500 to 1500) holds 30, 40, 60, 40, 30 % of that range.
        Equalizer device = new Equalizer(0, 0);
        // Each level is -1500 plus the share of a 3000 range: 0.30 gives -600, 0.40 gives -300 and
        // 0.60 gives 300.
        assertEquals(-600, device.getBandLevel((short) 0));
        assertEquals(-300, device.getBandLevel((short) 1));
        assertEquals(300, device.getBandLevel((short) 2));
        // A device that dropped the released effect: the saved levels show, those below 0 too.
        DeviceAudioEffect.engines.clear();
        reopenEqualizer();
        assertEquals("[false, Vocal, 30, 40, 60, 40, 30, 0, 0]", equalizerShown());

        // A band moved by hand leaves the preset.
        tap(main.findViewById(R.id.mySeekBar5), 0.5f, 0.5f);
        reopenEqualizer();
        assertEquals("[false, Custom, 30, 40, 60, 40, 50, 0, 0]", equalizerShown());
    }

    @Test
    public void newThemeCardRecreatesTheScreenInIt() {
        main = start();
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        menu(main, R.id.menuSettings);
        Dialog themes = ShadowDialog.getLatestDialog();
        // Card 1 leaves the dialog open and the same activity; card 3 recreates the activity with
        // theme 2 saved.
        themes.findViewById(R.id.card_view1).performClick();
        idle();
        assertTrue(themes.isShowing());
        assertEquals(main, controller.get());

        themes.findViewById(R.id.card_view3).performClick();
        idle();
        // After recreation the controller returns the new instance, which is checked for its
        // toolbar colour and Discover title.
        MainActivity recreated = (MainActivity) controller.get();
        assertNotSame(main, recreated);
        assertEquals(2, Prefs.getTheme(recreated));
        Toolbar toolbar = recreated.findViewById(R.id.app_bar);
        assertEquals(recreated.getColor(R.color.theme3_primary), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals("title: Discover", screen(recreated.findViewById(R.id.drawer_layout)).get(0));
    }

    private Dialog openSleepTimer() {
        menu(main, R.id.menuSleepTimer);
        return ShadowDialog.getLatestDialog();
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** Minutes from now to the only alarm. */
    private double alarmInMinutes() {
        assertEquals(1, alarms().size());
        // Trigger time minus the wall clock, in minutes: an alarm 1380000 ms ahead gives 1380000 /
        // 60000 = 23.
        return (alarms().get(0).getTriggerAtMs() - System.currentTimeMillis()) / 60000.0;
    }

    @Test
    public void sleepTimerPausesPlaybackAtItsTime() {
        main = start();
        tapSong(main, 0);
        PlayPauseView playButton = main.findViewById(R.id.myTogglePlaying);
        assertTrue(playButton.isPlaying());

        Dialog timer = openSleepTimer();
        // The time dial tapped at its right edge reads 23 minutes.
        tap(timer.findViewById(R.id.myCircularSeekBarTime), 1, 0.5f);
        assertEquals("[Stop music after 23 minutes]", screen(timer.getWindow().getDecorView()).toString());
        // Closing the dialog with back schedules the alarm, whose PendingIntent carries the
        // NOTIFY_PAUSE action.
        timer.onBackPressed();
        assertFalse(timer.isShowing());
        assertEquals(23, alarmInMinutes(), 0.1);
        ScheduledAlarm alarm = alarms().get(0);
        assertEquals("com.cyratra.djhot.service.NOTIFY_PAUSE", shadowOf(alarm.operation).getSavedIntent().getAction());

        // Firing that alarm pauses playback, so both the button and Prefs read not playing.
        shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        advance(500);
        assertFalse(playButton.isPlaying());
        assertFalse(Prefs.isPlaying(main));
    }

    @Test
    public void sleepTimerShowsTheMinutesLeftAndZeroCancelsIt() {
        main = start();
        Dialog timer = openSleepTimer();
        tap(timer.findViewById(R.id.myCircularSeekBarTime), 1, 0.5f);
        timer.onBackPressed();
        // The timer reads the wall clock: its start is moved back instead, 2.5 minutes.
        Prefs.setStartTimeAlarm(main, Prefs.getStartTimeAlarm(main) - 150);
        timer = openSleepTimer();
        assertEquals("[Stop music after 21 minutes]", screen(timer.getWindow().getDecorView()).toString());
        timer.onBackPressed();
        assertEquals(21, alarmInMinutes(), 0.1);

        // Run out, and the app started again: the new dialog shows 0, and closing it cancels.
        Prefs.setStartTimeAlarm(main, Prefs.getStartTimeAlarm(main) - 30 * 60);
        main = start();
        timer = openSleepTimer();
        assertEquals("[Stop music after 0 minutes]", screen(timer.getWindow().getDecorView()).toString());
        timer.onBackPressed();
        assertEquals(0, alarms().size());
    }

    @Test
    public void shareSendsTheAppLinkAndRateOpensTheStorePage() {
        main = start();
        menu(main, R.id.menuShare);
        // Share starts a chooser wrapping an ACTION_SEND intent whose text is the store page.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));

        menu(main, R.id.menuRate);
        // Without activity checks any intent starts, so rate opens the market: URI.
        assertEquals("market://details?id=com.cyratra.djhot", shadowOf(main).getNextStartedActivity().getDataString());

        // A device with a browser and no store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        menu(main, R.id.menuRate);
        assertEquals(STORE_PAGE, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesTheDrawerThenThePanelThenLeavesOnASecondPressWithinTwoSeconds() {
        main = start();
        tapSong(main, 0);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        idle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // Back acts on the first thing open: the drawer, then the expanded panel, with no toast
        // for either.
        main.onBackPressed();
        idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        main.findViewById(R.id.myLayoutPlayerInfo).performClick();
        idle();
        assertEquals(PanelState.EXPANDED, main.slidingPanel.getPanelState());
        main.onBackPressed();
        idle();
        assertEquals(PanelState.COLLAPSED, main.slidingPanel.getPanelState());
        assertEquals(0, ShadowToast.shownToastCount());

        // The first press with nothing open only toasts. After 2100 ms that window has passed, so
        // the next press toasts again instead of leaving. A press 1500 ms later falls within two
        // seconds and finishes the activity.
        main.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Press back again to exit", toast());
        advance(2100);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        advance(1500);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
