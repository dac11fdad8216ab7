/*
 * Exercises playback from a tapped song through MediaPlayService, covering the sliding player
 * panel, its controls, the foreground notification's buttons, media keys, headset unplug, phone
 * calls, track end under each repeat and shuffle mode, and a failing data source. The checks read
 * shared state three ways: Prefs for the current index and playing flag,
 * PlaybackBroadcaster.songList for the queue, and the shadow of the service's media player for its
 * state and data source. click pairs each performClick with advance(1000), and assertPlays ties
 * all three readings to one queue index. Discover gives a 40-song queue, so index 39 is its last.
 */
package com.cyratra.djhot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyratra.djhot.component.PlayPauseView;
import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.data.UiUtils;
import com.cyratra.djhot.service.MediaPlayService;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.List;

/** A tapped song plays, the player's controls, the notification. */
public class PlayerTest extends AppUser {

    @Test
    public void tappedSongBecomesTheQueueAndPlaysInTheSlidingPlayer() {
        MainActivity main = start();
        tapSong(main, 2);
        // Tapping row 2 of Discover queues the whole list of 40 and starts index 2, whose path
        // ends in 03.mp3.
        assertEquals(40, PlaybackBroadcaster.songList.size());
        assertPlays(main, 2);
        assertEquals("http://media.songhub.example/audio/03.mp3", PlaybackBroadcaster.songList.get(2).getPath());
        // After advance(4000) the panel shows the title, 00:05 elapsed and the 03:00 length.
        advance(4000);
        List<String> panel = screen(main.findViewById(R.id.dragView));
        assertTrue(panel.toString(), panel.containsAll(List.of("Song 03", "00:05", "03:00")));
        assertTrue(((PlayPauseView) main.findViewById(R.id.myTogglePlaying)).isPlaying());

        // The player bar expands the panel (like button shown) and collapses it (play toggle shown).
        assertEquals(PanelState.COLLAPSED, main.slidingPanel.getPanelState());
        // Each tap on the player info bar toggles the panel between collapsed and expanded.
        click(main.findViewById(R.id.myLayoutPlayerInfo));
        assertEquals(PanelState.EXPANDED, main.slidingPanel.getPanelState());
        assertEquals(View.VISIBLE, main.findViewById(R.id.myImageButtonLike).getVisibility());
        click(main.findViewById(R.id.myLayoutPlayerInfo));
        assertEquals(PanelState.COLLAPSED, main.slidingPanel.getPanelState());
        assertEquals(View.VISIBLE, main.findViewById(R.id.myTogglePlayerPlay).getVisibility());

        // The same player on an album's screen, with the queue on its second page.
        addLibrary();
        menu(main, R.id.menuMyMusic);
        ListSongActivity list = openList(main, 1, 0);
        assertTrue(screen(list.findViewById(R.id.dragView)).contains("Song 03"));
        // Child 4 of songListView is queue entry 4, so the tap plays Song 05 from the Discover
        // queue.
        click(list.songListView.getChildAt(4));
        assertPlays(main, 4);
        assertTrue(screen(list.findViewById(R.id.dragView)).containsAll(List.of("Song 05", "00:01", "03:00")));
        click(list.findViewById(R.id.myLayoutPlayerInfo));
        assertEquals(PanelState.EXPANDED, list.slidingLayout.getPanelState());
    }

    @Test
    public void controlsPlayPauseSkipSeekShuffleAndRepeat() {
        MainActivity main = start();
        tapSong(main, 2);
        PlayPauseView playPause = main.findViewById(R.id.myTogglePlaying);
        // The big toggle and the bar's small toggle each pause the player and clear Prefs' playing
        // flag, and a second tap resumes the same index.
        click(playPause);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player()).getState());
        assertFalse(Prefs.isPlaying(main) || playPause.isPlaying());
        click(playPause);
        assertPlays(main, 2);
        click(main.findViewById(R.id.myTogglePlayerPlay));
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player()).getState());
        click(main.findViewById(R.id.myTogglePlayerPlay));
        assertPlays(main, 2);

        // Next and previous move one step from index 2 and back.
        click(main.findViewById(R.id.myImageButtonNext));
        assertPlays(main, 3);
        click(main.findViewById(R.id.myImageButtonPrev));
        assertPlays(main, 2);

        SeekBar seekBar = main.findViewById(R.id.mySeekBar);
        // The listener is called with 120000 and fromUser true; a second later the player's raw
        // position is at least that and the panel reads 02:01.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 120000, true);
        advance(1000);
        assertTrue(shadowOf(player()).getCurrentPositionRaw() >= 120000);
        assertTrue(screen(main.findViewById(R.id.dragView)).contains("02:01"));

        View shuffle = main.findViewById(R.id.myToggleShuffle);
        click(shuffle);
        assertTrue(Prefs.isShuffle(main));
        assertToastAndIcon("Shuffle on", shuffle, R.drawable.ic_shuffle_active);
        click(shuffle);
        assertFalse(Prefs.isShuffle(main));
        assertToastAndIcon("Shuffle off", shuffle, R.drawable.ic_shuffle_white);

        View repeat = main.findViewById(R.id.myRepeatButton);
        String[] toasts = {"Repeat all", "Repeat one", "Repeat off"};
        int[] icons = {R.drawable.ic_repeat_all, R.drawable.ic_repeat_one, R.drawable.ic_repeat_off};
        // Repeat cycles through modes 0, 1 and 2 in Prefs; after click i the mode is (i + 1) % 3,
        // so the third click (i = 2) gives 3 % 3 = 0, "Repeat off".
        for (int i = 0; i < 3; i++) {
            click(repeat);
            assertEquals((i + 1) % 3, Prefs.getRepeatMode(main));
            assertToastAndIcon(toasts[i], repeat, icons[i]);
        }
    }

    @Test
    public void notificationMediaButtonsHeadsetAndCallsActOnTheService() {
        MainActivity main = start();
        tapSong(main, 2);
        // While playing, the big view shows the title, with Pause visible and Play gone.
        View shown = notificationView(true);
        assertEquals("Song 03", ((TextView) shown.findViewById(R.id.textSongName)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.btnPause).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.btnPlay).getVisibility());

        // Each notificationView call rebuilds the view from the last foreground notification, so
        // the state after a click is always read afresh.
        click(notificationView(false).findViewById(R.id.btnPause));
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player()).getState());
        assertEquals(View.VISIBLE, notificationView(true).findViewById(R.id.btnPlay).getVisibility());
        click(notificationView(false).findViewById(R.id.btnPlay));
        assertPlays(main, 2);
        // A second start command leaves one receiver for each button.
        main.startService(main.serviceIntent);
        advance(1000);
        // Landing on index 3 and not 4 shows that the next press acted only once after the second
        // start command.
        click(notificationView(false).findViewById(R.id.btnNext));
        assertPlays(main, 3);
        assertEquals("Song 04", ((TextView) notificationView(false).findViewById(R.id.textSongName)).getText().toString());
        click(notificationView(false).findViewById(R.id.btnPrevious));
        assertPlays(main, 2);

        // A media key broadcast carries an ACTION_DOWN KeyEvent; play/pause toggles between paused
        // and playing at the same index.
        mediaButton(main, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertPlays(main, 3);
        mediaButton(main, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player()).getState());
        mediaButton(main, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertPlays(main, 3);

        // An ACTION_HEADSET_PLUG broadcast with state 0 pauses playback; the Play button then
        // resumes it before the call check.
        main.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        advance(1000);
        assertFalse(Prefs.isPlaying(main) || player().isPlaying());
        click(notificationView(false).findViewById(R.id.btnPlay));

        TelephonyManager phone = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call pauses playback, and the return to idle resumes the same index 3.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        advance(1000);
        assertFalse(Prefs.isPlaying(main) || player().isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        advance(1000);
        assertPlays(main, 3);

        // Delete ends the service: the reference is null, no notification remains, and the phone
        // listener is set back to LISTEN_NONE.
        click(notificationView(false).findViewById(R.id.btnDelete));
        assertNull(service);
        assertFalse(UiUtils.isServiceRunning(main, MediaPlayService.class.getName()));
        assertEquals(0, shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
    }

    @Test
    public void trackEndRepeatOneReplaysShuffleOrNextMovesOnRepeatAllWrapsElseStops() {
        MainActivity main = start();
        View repeat = main.findViewById(R.id.myRepeatButton);
        tapSong(main, 2);
        // The play count for "3" is read first; advance(181000) runs past the 03:00 track, so with
        // repeat off playback moves on to index 3 and the count rises by one.
        int played = server.playCount("3");
        advance(181000);
        assertPlays(main, 3);
        assertEquals(played + 1, server.playCount("3"));

        // Two clicks set repeat one, so the track end restarts the same index with its position
        // back under 10000.
        click(repeat);
        click(repeat);
        advance(181000);
        assertPlays(main, 3);
        assertTrue(shadowOf(player()).getCurrentPositionRaw() < 10000);

        // A third click returns to repeat off; at index 39, the last of the queue, the track end
        // stops playback and leaves the index at 39.
        click(repeat);
        tapSong(main, 0);
        click(main.findViewById(R.id.myImageButtonPrev));
        assertPlays(main, 39);
        advance(181000);
        assertEquals(39, Prefs.getCurSongItem(main));
        assertFalse(Prefs.isPlaying(main) || player().isPlaying());

        click(main.findViewById(R.id.myTogglePlaying));
        assertPlays(main, 39);
        // One click sets repeat all, so the end of index 39 wraps to 0.
        click(repeat);
        advance(181000);
        assertPlays(main, 0);

        // Prev from 0 reaches 39, and two clicks take repeat from all through one to off; with
        // shuffle on, the end plays whichever index Prefs now holds.
        click(main.findViewById(R.id.myImageButtonPrev));
        click(repeat);
        click(repeat);
        click(main.findViewById(R.id.myToggleShuffle));
        advance(181000);
        assertPlays(main, Prefs.getCurSongItem(main));

        // Shuffle picks from the whole queue, its last song too.
        addSong("Alpha", "Ann", "First");
        addSong("Beta", "Ann", "First");
        menu(main, R.id.menuMyMusic);
        tapSong(main, 0);
        // With a two-song queue, shuffle gets up to 20 track ends to leave index 0, and it must
        // reach index 1, the last song.
        for (int i = 0; i < 20 && Prefs.getCurSongItem(main) == 0; i++) {
            advance(181000);
        }
        assertPlays(main, 1);
    }

    @Test
    public void previousAndNextWrapAroundTheQueue() {
        MainActivity main = start();
        tapSong(main, 0);
        click(main.findViewById(R.id.myImageButtonPrev));
        assertPlays(main, 39);
        click(main.findViewById(R.id.myImageButtonNext));
        assertPlays(main, 0);
        click(notificationView(false).findViewById(R.id.btnPrevious));
        assertPlays(main, 39);
        click(notificationView(false).findViewById(R.id.btnNext));
        assertPlays(main, 0);

        addLibrary();
        menu(main, R.id.menuMyMusic);
        ListSongActivity list = openList(main, 1, 0);
        click(list.findViewById(R.id.myImageButtonPrev));
        assertPlays(main, 39);
        click(list.findViewById(R.id.myImageButtonNext));
        assertPlays(main, 0);
    }

    @Test
    public void failingDataSourceShutsTheServiceDown() {
        MainActivity main = start();
        // The IOException is registered for the data source of 02.mp3, so tapping row 1 makes
        // setting it fail; the service then stops and Prefs reads not playing.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://media.songhub.example/audio/02.mp3"),
                new IOException("unreadable"));
        tapSong(main, 1);
        assertNull(service);
        assertFalse(UiUtils.isServiceRunning(main, MediaPlayService.class.getName()));
        assertFalse(Prefs.isPlaying(main));
    }

    /**
     * Every control click is followed by advance(1000), so assertions see the state after the
     * service has handled it.
     */
    private void click(View view) {
        view.performClick();
        advance(1000);
    }

    /** The service plays the queue's song at index, and the app holds index as the current one. */
    private void assertPlays(Context context, int index) {
        assertEquals(index, Prefs.getCurSongItem(context));
        assertTrue(Prefs.isPlaying(context));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).getState());
        assertEquals(DataSource.toDataSource(PlaybackBroadcaster.songList.get(index).getPath()),
                shadowOf(player()).getDataSource());
    }

    /** The service's notification as shown, in its big or its small form. */
    private View notificationView(boolean big) {
        // The notification's RemoteViews are inflated into a throwaway FrameLayout with the
        // service's application context.
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        Context app = service.get().getApplicationContext();
        return (big ? n.bigContentView : n.contentView).apply(app, new FrameLayout(app));
    }

    /**
     * Only ACTION_DOWN is sent, and it is enough for the service to act on the key.
     */
    private void mediaButton(Context context, int keyCode) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
        advance(1000);
    }

    /**
     * Checks the last toast's text and the drawable resource that the button's background was
     * created from.
     */
    private static void assertToastAndIcon(String text, View button, int icon) {
        assertEquals(text, toast());
        assertEquals(icon, shadowOf(button.getBackground()).getCreatedFromResId());
    }
}
