package com.cyratra.djhot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.database.SongDao;

import org.junit.Test;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class FavouritesTest extends MusicHost {

    private View tab(MainActivity main, int index) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.myViewPage);
        pager.setCurrentItem(index);
        advance(500);
        return page(pager);
    }

    @Test
    public void aLikedOnlineSongIsListedInDiscoverFavouriteUntilUnliked() {
        MainActivity main = start();
        ((GridView) tab(main, 0).findViewById(R.id.myGridview)).getChildAt(2).performClick();
        advance(1000);

        main.findViewById(R.id.myImageButtonLike).performClick();
        assertTrue(main.findViewById(R.id.ivLike).isSelected());
        assertEquals("[  0: Song 03 / Various Artists]", screen(tab(main, 2)).toString());
        assertEquals(0, SongDao.getInstance(main).getOfflineSongs().size());

        // A tap in the tab plays it, with the tab's list as the queue.
        ((GridView) page((ViewPager) main.findViewById(R.id.myViewPage)).findViewById(R.id.myGridview))
                .getChildAt(0).performClick();
        advance(1000);
        MediaPlayer player = ReflectionHelpers.getField(service.get(), "mediaPlayer");
        assertEquals(DataSource.toDataSource("http://media.songhub.example/audio/03.mp3"), shadowOf(player).getDataSource());
        assertEquals(1, PlaybackBroadcaster.songList.size());

        main.findViewById(R.id.myImageButtonLike).performClick();
        tab(main, 0);
        assertEquals("[" + main.getString(R.string.empty_list) + "]", screen(tab(main, 2)).toString());
    }

    @Test
    public void aLikedLocalSongIsListedInMyMusicFavouriteOnly() {
        addLibrary();
        MainActivity main = openMyMusic();
        showTab(main, 0).getChildAt(0).performClick();
        advance(1000);

        main.findViewById(R.id.myImageButtonLike).performClick();
        assertEquals("[  0: Alpha / Ann]", screen(showTab(main, 3)).toString());
        assertEquals(0, SongDao.getInstance(main).getOnlineSongs().size());
    }
}
