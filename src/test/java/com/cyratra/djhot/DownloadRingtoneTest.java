/*
 * Plays songs from Discover and from My Music, then drives the player's download-or-action button,
 * the grid cells' action buttons and a queue row, answering the dialogs they open. Online songs go
 * through a confirm dialog to DownloadManager, whose requests Robolectric's shadow records; local
 * songs open an options dialog that sets RingtoneManager's ringtone, alarm or notification sound
 * to the song's media provider entry. The last test checks the player's button face and play-count
 * layout for each kind of song.
 */
package com.cyratra.djhot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.Arrays;

/** The download of an online song, a local song as ringtone; the player's button rules. */
public class DownloadRingtoneTest extends AppUser {

    /**
     * Taps a button of the latest alert dialog, lets the app act, and returns the dialog so its
     * message can still be read after it closes.
     */
    AlertDialog answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    /** The media provider's entry of a song's file. */
    static Uri fileUri(Context context, String title) {
        // Finds the song's row by the file path addSong wrote, MUSIC + title + ".mp3".
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.DATA + " = ?",
                new String[]{MUSIC + title + ".mp3"}, null);
        c.moveToFirst();
        // The entry's uri is the audio content uri of the path's volume plus the row id, the form
        // RingtoneManager answers with.
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(MUSIC), c.getLong(0));
        c.close();
        return uri;
    }

    @Test
    public void yesEnqueuesTheSongAndCancelDoesNothing() {
        // One device song, so My Music has an album to open near the end.
        addSong("Alpha", "Ann", "First");
        MainActivity main = start();
        // The first Discover song, an online one from the server.
        tapSong(main, 0);
        main.findViewById(R.id.myImageButtonDownload).performClick();
        assertEquals("Download \"Song 01\" to your music folder?", shadowOf(answer(AlertDialog.BUTTON_POSITIVE)).getMessage());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // The yes answer queues exactly one request.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        // The request's source is the song's server path, and its destination is the djhot folder
        // under the public Music folder, named by the song's title.
        assertEquals("http://media.songhub.example/audio/01.mp3", request.getUri().toString());
        assertEquals("DJ Hot", request.getTitle().toString());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "djhot/Song 01.mp3"),
                new File(request.getDestination().getPath()));

        // The second cell's own action button asks about Song 02, not the playing song.
        shownGrid(main).getChildAt(1).findViewById(R.id.myImageButtonSongAction).performClick();
        AlertDialog asked = answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Download \"Song 02\" to your music folder?", shadowOf(asked).getMessage());
        // Cancel closes the dialog and queues nothing: the count stays 1.
        assertFalse(asked.isShowing());
        assertEquals(1, downloads.getRequestCount());
        // A row of the player's queue asks for its own song.
        main.songListView.getChildAt(3).findViewById(R.id.myImageButtonSongAction).performClick();
        // The queue row at child index 3 is the fourth song, Song 04.
        assertEquals("Download \"Song 04\" to your music folder?",
                shadowOf(answer(AlertDialog.BUTTON_NEGATIVE)).getMessage());

        // The song list screen's player page asks and downloads the same way.
        menu(main, R.id.menuMyMusic);
        // Tab 1 is the albums; position 0 is the only album, First.
        ListSongActivity list = openList(main, 1, 0);
        list.findViewById(R.id.myImageButtonDownload).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, downloads.getRequestCount());
        // The player page still holds Song 01, so the second request has the first one's source.
        assertEquals(request.getUri(), shadowOf(downloads.getRequest(1)).getUri());
    }

    @Test
    public void theActionButtonsMakeALocalSongTheRingtoneAlarmOrNotificationSound() {
        addLibrary();
        // My Music's song grid lists by title: Alpha, Beta, Delta, Gamma.
        MainActivity main = openMyMusic();
        tapSong(main, 0);
        main.findViewById(R.id.myImageButtonDownload).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the song's title above three option rows.
        assertEquals(Arrays.asList("Alpha", "  0: Set as default ringtone", "  1: Set as Alarm", "  2: Notification"),
                screen(dialog.getWindow().getDecorView()));
        ListView options = dialog.findViewById(R.id.myListView);
        // Option 0 makes the song the default ringtone and toasts the complete message.
        options.performItemClick(null, 0, 0);
        assertEquals(fileUri(main, "Alpha"), RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));
        assertEquals(main.getString(R.string.complete), toast());

        // A cell's action button offers the cell's song.
        shownGrid(main).getChildAt(1).findViewById(R.id.myImageButtonSongAction).performClick();
        // The same dialog object is shown again, now titled with the cell's song, Beta.
        assertEquals("Beta", screen(dialog.getWindow().getDecorView()).get(0));
        options.performItemClick(null, 1, 1);
        // Options 1 and 2 set the alarm and the notification sound to the same song.
        assertEquals(fileUri(main, "Beta"), RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_ALARM));
        options.performItemClick(null, 2, 2);
        assertEquals(fileUri(main, "Beta"), RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_NOTIFICATION));
    }

    @Test
    public void thePlayerShowsDownloadOnlyForDownloadableOnlineSongsAndTheActionForLocalOnes() {
        addSong("Alpha", "Ann", "First");
        MainActivity main = start();
        // The button and the play-count layout are fetched once and checked after each tap.
        View button = main.findViewById(R.id.myImageButtonDownload);
        View count = main.findViewById(R.id.myLayoutSongSoundCloud);
        tapSong(main, 0);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Equal constant states mean the button shows the download drawable.
        assertEquals(main.getDrawable(R.drawable.button_download).getConstantState(), button.getBackground().getConstantState());
        // The play count comes from the server's data for Song 01.
        assertEquals("410", ((TextView) main.findViewById(R.id.myTextViewPlayCount)).getText().toString());

        // Song 10 is an online song with the download button hidden while its play count stays
        // shown.
        tapSong(main, 9);
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("872", ((TextView) main.findViewById(R.id.myTextViewPlayCount)).getText().toString());

        menu(main, R.id.menuMyMusic);
        // The local song Alpha gets the action face and no play count.
        tapSong(main, 0);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(main.getDrawable(R.drawable.button_action).getConstantState(), button.getBackground().getConstantState());
        assertEquals(View.GONE, count.getVisibility());
    }
}
