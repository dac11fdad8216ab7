/*
 * Runs the app against the local song server and checks what the Discover grids show, read back as
 * text rows by screen. Each test starts from the launcher, where the New tab is shown first and
 * tab 1 is Most played. Paging is driven by moving the grid's selection to its last row, a pull
 * calls SwipeRefreshLayout's listener directly, and the error test changes the server's status or
 * stops it, then taps the loading layout to retry.
 */
package com.cyratra.djhot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;

import com.cyratra.djhot.config.ApiConfig;
import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.database.SongDao;
import com.cyratra.djhot.model.Song;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import songserver.SongServer;

/** Discover › New and Most played: the song server's lists in the grids, paging and the error paths. */
public class DiscoverSongsTest extends AppUser {

    /** The shown Discover page's rows and texts. */
    static List<String> shown(MainActivity main) {
        // Only the pager's current page is collected, so rows of the other tab do not mix in.
        return screen(main.findViewById(R.id.myViewPage));
    }

    /**
     * A pull at the top of the list: the listener that SwipeRefreshLayout calls when its spinner
     * settles (no view animation ends here).
     */
    void pull(MainActivity main) throws Exception {
        // A pull counts only at the top, so the grid goes back to row 0 first; the 100 ms let it
        // lay out.
        shownGrid(main).setSelection(0);
        advance(100);
        // The listener is private to SwipeRefreshLayout, so reflection reads its mListener field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipe_container))).onRefresh();
        // Lets the reload's answer from the server thread reach the grid.
        idle();
    }

    void scrollToEnd(MainActivity main) {
        // Selecting the last row reaches the end of the list, where the next page is requested.
        shownGrid(main).setSelection(shownGrid(main).getCount() - 1);
        advance(100);
    }

    @Test
    public void newSongsShowTheFirstPageAndMarkStoredSongs() {
        // A stored song with the second song's path, so that cell shows the liked mark and the
        // first does not.
        Song stored = new Song();
        stored.setTitle("Song 02");
        stored.setPath("http://media.songhub.example/audio/02.mp3");
        SongDao.getInstance(RuntimeEnvironment.getApplication()).saveSong(stored);

        MainActivity main = start();
        List<String> rows = shown(main);
        // One page of 40 songs and no other text on the page.
        assertEquals(40, rows.size());
        assertEquals("  0: Song 01 / Various Artists", rows.get(0));
        assertEquals("  39: Song 40 / Various Artists", rows.get(39));
        GridView grid = shownGrid(main);
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.myImageViewSongLiked).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.myImageViewSongLiked).getVisibility());
    }

    @Test
    public void mostPlayedListsTheSongsByPlayCount() {
        MainActivity main = start();
        showTab(main, 1);
        assertEquals("  0: Song 76 / Various Artists", shown(main).get(0));
        GridView grid = shownGrid(main);
        assertEquals(40, grid.getCount());
        for (int i = 1; i < grid.getCount(); i++) {
            int before = ((Song) grid.getItemAtPosition(i - 1)).getPlayCount();
            // Play counts fall strictly from row to row.
            assertTrue(before > ((Song) grid.getItemAtPosition(i)).getPlayCount());
        }
    }

    @Test
    public void scrollingLoadsPagesUntilTheLastAndPullReloadsTheFirst() throws Exception {
        MainActivity main = start();
        scrollToEnd(main);
        // One scroll to the end appends the second page: 40 + 40 = 80 rows.
        assertEquals(80, shown(main).size());
        scrollToEnd(main);
        // The third page holds only the last 10 songs, so the rows end at index 89.
        assertEquals("  89: Song 90 / Various Artists", shown(main).get(89));
        scrollToEnd(main);
        // At the last page a further scroll loads nothing: the count stays 90.
        assertEquals(90, shown(main).size());
        pull(main);
        // A pull drops the later pages and reloads the first 40.
        assertEquals(40, shown(main).size());
    }

    @Test
    public void maintenanceAndServerDownShowTheirMessageOverAnEmptyGridUntilRetried() throws Exception {
        MainActivity main = start();
        // Status 0 makes the server answer as under maintenance; the grid empties and the message
        // is the only row.
        server.setStatus(0);
        pull(main);
        List<String> rows = shown(main);
        assertEquals(1, rows.size());
        assertEquals(main.getString(R.string.server_is_maintain), rows.get(0));
        assertEquals(0, Prefs.getServiceOk(main));

        // With the server stopped, the retry tap fails to connect and shows the network message
        // instead.
        server.stop();
        main.findViewById(R.id.myLoadingLayout).performClick();
        idle();
        assertEquals(main.getString(R.string.network_not_available), shown(main).get(0));

        // The new server may listen at another address, so ApiConfig is pointed at it again before
        // the retry.
        server = new SongServer();
        server.start();
        ApiConfig.baseUrl = server.baseUrl();
        main.findViewById(R.id.myLoadingLayout).performClick();
        idle();
        assertEquals(40, shown(main).size());
        assertEquals(1, Prefs.getServiceOk(main));
    }
}
