/*
 * Drives the player's like button and checks that each liked song lands in the matching Favourite
 * tab: online songs in Discover's tab 2, local ones in My Music's tab 3. Each test taps a song,
 * clicks like, then reads the tab's rows through screen and the song store's online and offline
 * lists.
 */
package com.cyratra.djhot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.database.SongDao;

import org.junit.Test;
import org.robolectric.shadows.util.DataSource;

/** A song liked in the player, listed in its Favourite tab. */
public class FavouritesTest extends AppUser {

    @Test
    public void aLikedOnlineSongIsListedInDiscoverFavouriteUntilUnliked() {
        MainActivity main = start();
        tapSong(main, 2);

        // Liking the Discover song at row 2 also selects ivLike, and the song becomes row 0 of the
        // Favourite tab while the offline list stays empty.
        main.findViewById(R.id.myImageButtonLike).performClick();
        assertTrue(main.findViewById(R.id.ivLike).isSelected());
        assertEquals("[  0: Song 03 / Various Artists]", screen(showTab(main, 2)).toString());
        assertEquals(0, SongDao.getInstance(main).getOfflineSongs().size());

        // A tap in the tab plays it, with the tab's list as the queue.
        tapSong(main, 0);
        assertEquals(DataSource.toDataSource("http://media.songhub.example/audio/03.mp3"), shadowOf(player()).getDataSource());
        // The queue is the tab's single song, against the 40 songs queued when the same song is
        // tapped in the full Discover list.
        assertEquals(1, PlaybackBroadcaster.songList.size());

        // A second click unlikes, and showing tab 0 before tab 2 again makes the Favourite tab
        // show the empty-list text.
        main.findViewById(R.id.myImageButtonLike).performClick();
        showTab(main, 0);
        assertEquals("[" + main.getString(R.string.empty_list) + "]", screen(showTab(main, 2)).toString());
    }

    @Test
    public void aLikedLocalSongIsListedInMyMusicFavouriteOnly() {
        addLibrary();
        MainActivity main = openMyMusic();
        tapSong(main, 0);

        main.findViewById(R.id.myImageButtonLike).performClick();
        assertEquals("[  0: Alpha / Ann]", screen(showTab(main, 3)).toString());
        // The local song goes only to the offline side, so the online list stays empty.
        assertEquals(0, SongDao.getInstance(main).getOnlineSongs().size());
    }
}
