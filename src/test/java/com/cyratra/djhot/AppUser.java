package com.cyratra.djhot;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the tests do as a user would: taps on drawer items, tabs and songs; and the device's songs,
 * added to the media provider's stand-in.
 */
public class AppUser extends AppHost {

    static final String MUSIC = "/storage/emulated/0/Music/";

    static void addSong(String title, String artist, String album) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Audio.Media.TITLE, title);
        v.put(MediaStore.Audio.Media.ARTIST, artist);
        v.put(MediaStore.Audio.Media.ALBUM, album);
        v.put(MediaStore.Audio.Media.DURATION, 200000);
        v.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
        v.put(MediaStore.Audio.Media.DATA, MUSIC + title + ".mp3");
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
    }

    /** Two artists, three albums: Ann's First (Alpha, Beta) and Third (Delta), Bob's Second (Gamma). */
    static void addLibrary() {
        addSong("Gamma", "Bob", "Second");
        addSong("Alpha", "Ann", "First");
        addSong("Beta", "Ann", "First");
        addSong("Delta", "Ann", "Third");
    }

    /** A tap on a drawer item. */
    void menu(MainActivity main, int id) {
        main.navigationView.getMenu().performIdentifierAction(id, 0);
        advance(500);
    }

    /** The app from its launcher, then the drawer's My Music. */
    MainActivity openMyMusic() {
        MainActivity main = start();
        menu(main, R.id.menuMyMusic);
        return main;
    }

    /** Taps a tab, and answers the page it shows. */
    View showTab(MainActivity main, int tab) {
        ((TabLayout) main.findViewById(R.id.myTabs)).getTabAt(tab).select();
        advance(500);
        return page((ViewPager) main.findViewById(R.id.myViewPage));
    }

    static GridView shownGrid(MainActivity main) {
        return page((ViewPager) main.findViewById(R.id.myViewPage)).findViewById(R.id.myGridview);
    }

    /** Scrolls the shown grid to the song at index and taps it, which plays it. */
    void tapSong(MainActivity main, int index) {
        GridView grid = shownGrid(main);
        grid.setSelection(index);
        advance(100);
        grid.getChildAt(index - grid.getFirstVisiblePosition()).performClick();
        advance(1000);
    }

    /** Taps an album (tab 1) or an artist (tab 2) of My Music and runs the screen it starts. */
    ListSongActivity openList(MainActivity main, int tab, int position) {
        showTab(main, tab);
        shownGrid(main).performItemClick(null, position, position);
        Intent next = shadowOf(main).getNextStartedActivity();
        ListSongActivity list = Robolectric.buildActivity(ListSongActivity.class, next).setup().get();
        advance(500);
        return list;
    }

    MediaPlayer player() {
        return ReflectionHelpers.getField(service.get(), "mediaPlayer");
    }

    /** The latest toast's text, which the app's toasts show in their own view. */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.myTextViewMessage)).getText().toString();
    }
}
