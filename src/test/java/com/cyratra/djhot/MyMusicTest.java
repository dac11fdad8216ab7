/*
 * Checks the My Music screen built from songs added by addLibrary and addSong. It covers the
 * Tracks tab, the Album and Artist tabs that open ListSongActivity, the empty-list retry, and a
 * load that finishes after the activity is gone. Rows read through screen have the form "index:
 * title / artist". A list screen's first rows are its title and a count summary. Playing from a
 * list makes its songs the PlaybackBroadcaster queue and records the current index and playing
 * flag in Prefs.
 */
package com.cyratra.djhot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.database.SongDao;
import com.cyratra.djhot.model.Song;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** The device's tracks, albums and artists. */
public class MyMusicTest extends AppUser {

    @Test
    public void tracksListTheDevicesSongs() {
        addLibrary();
        // The first two rows are the title and the tab bar, where * marks the selected tab; the
        // songs follow in title order, so Delta comes before Gamma.
        List<String> shown = screen(openMyMusic().findViewById(R.id.drawer_layout));
        assertEquals(Arrays.asList("title: My Music", "tabs: *Tracks | Album | Artist | Favourite",
                "  0: Alpha / Ann", "  1: Beta / Ann", "  2: Delta / Ann", "  3: Gamma / Bob"), shown.subList(0, 6));
    }

    @Test
    public void anAlbumOpensItsSongsAndItsButtonPlaysThem() {
        addLibrary();
        MainActivity main = openMyMusic();
        assertEquals(Arrays.asList("  0: First / Ann", "  1: Second / Bob", "  2: Third / Ann"), screen(showTab(main, 1)));

        // openList(main, 1, 0) opens row 0 of the Album tab, an album holding two of Ann's songs
        // numbered from 1.
        ListSongActivity list = openList(main, 1, 0);
        assertEquals(Arrays.asList("title: First", "  0: Ann / 2 Tracks", "  1: 1 / Alpha / Ann", "  2: 2 / Beta / Ann"),
                screen(list.getWindow().getDecorView()).subList(0, 4));
        // The floating button plays from index 0, and assertSame shows the list's own songs object
        // becomes the queue rather than a copy of it.
        list.findViewById(R.id.myImageViewFab).performClick();
        advance(1000);
        assertSame(list.songs, PlaybackBroadcaster.songList);
        assertEquals(0, Prefs.getCurSongItem(list));
        assertNotNull(service);
        assertTrue(Prefs.isPlaying(list));

        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void emptyLibraryShowsTheMessageAndATapRetries() {
        MainActivity main = openMyMusic();
        assertTrue(screen(main.findViewById(R.id.drawer_layout)).contains(main.getString(R.string.empty_list)));

        addSong("Alpha", "Ann", "First");
        // A song added after the empty load shows only after a tap on the loading layout starts a
        // new load; it is row 2, under the title and the tabs.
        main.findViewById(R.id.myLoadingLayout).performClick();
        advance(500);
        List<String> shown = screen(main.findViewById(R.id.drawer_layout));
        assertFalse(shown.contains(main.getString(R.string.empty_list)));
        assertEquals("  0: Alpha / Ann", shown.get(2));
    }

    @Test
    public void leavingWhileTheTracksLoadShowsNothingAfterwards() throws Exception {
        MainActivity main = openMyMusic();
        main.findViewById(R.id.myLoadingLayout).performClick();
        // The load has its empty answer; the app is left before it is shown.
        ((AsyncTask<?, ?, ?>) ReflectionHelpers.getField(main.libraryTabsFragment.getChildFragmentManager()
                .getFragments().get(0), "loadTask")).get();
        // The controller is read from the shadow's private field so the activity can be taken
        // through pause, stop and destroy before advance lets the finished load deliver.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        controller.pause().stop().destroy();
        advance(500);
        assertTrue(main.isDestroyed());
    }

    /** An artist (TYPE 1) lists the songs of all its albums, under its name; liked songs are marked by path. */
    @Test
    public void anArtistOpensAllItsSongsUnderItsName() {
        addLibrary();
        // The saved entry carries only a title, a path and its flags; in the opened list, index 1
        // (Beta) reads liked and index 0 does not.
        Song liked = new Song();
        liked.setTitle("Beta");
        liked.setPath(MUSIC + "Beta.mp3");
        liked.setLocal(true);
        liked.setLiked(true);
        SongDao.getInstance(RuntimeEnvironment.getApplication()).saveSong(liked);
        MainActivity main = openMyMusic();
        // Ann has two albums and Bob one; the count text stays "Albums" for 1.
        assertEquals(Arrays.asList("  0: Ann / 2 Albums", "  1: Bob / 1 Albums"), screen(showTab(main, 2)));

        ListSongActivity list = openList(main, 2, 0);
        assertEquals(Arrays.asList("title: Ann", "  0: 2 Albums / 3 Tracks", "  1: 1 / Alpha / Ann", "  2: 2 / Beta / Ann",
                "  3: 3 / Delta / Ann"), screen(list.getWindow().getDecorView()).subList(0, 5));
        assertFalse(list.songs.get(0).isLiked());
        assertTrue(list.songs.get(1).isLiked());

        // The toolbar's home item finishes the list screen, as back does in the album test.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }
}
