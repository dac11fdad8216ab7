package com.cyratra.djhot;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My Music as a user reaches it, with songs the run adds to the media provider's stand-in. */
public class MusicHost extends AppHost {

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

    MainActivity openMyMusic() {
        return showMyMusic(start());
    }

    /** The drawer's My Music. */
    MainActivity showMyMusic(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.menuMyMusic));
        advance(500);
        return main;
    }

    /** Taps a tab, and answers the grid of the page it shows. */
    GridView showTab(MainActivity main, int tab) {
        ((TabLayout) main.findViewById(R.id.myTabs)).getTabAt(tab).select();
        advance(500);
        return shownGrid(main);
    }

    static GridView shownGrid(MainActivity main) {
        return page((ViewPager) main.findViewById(R.id.myViewPage)).findViewById(R.id.myGridview);
    }

    /** Taps an album (tab 1) or an artist (tab 2) and runs the screen it starts. */
    ListSongActivity openList(MainActivity main, int tab, int position) {
        showTab(main, tab).performItemClick(null, position, position);
        Intent next = shadowOf(main).getNextStartedActivity();
        ListSongActivity list = Robolectric.buildActivity(ListSongActivity.class, next).setup().get();
        advance(500);
        return list;
    }
}
