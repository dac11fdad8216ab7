package com.cyratra.djhot;

import android.view.View;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.model.Song;

class DownloadClickListener2 implements View.OnClickListener {

    final SongPagerAdapter pager;

    DownloadClickListener2(SongPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        Song song = PlaybackBroadcaster.songList.get(Prefs.getCurSongItem(pager.activity.appContext));
        if (song.isLocal()) {
            pager.activity.downloadDialog.setSong(PlaybackBroadcaster.songList.get(Prefs.getCurSongItem(pager.activity.appContext)));
            pager.activity.downloadDialog.show();
        } else {
            pager.activity.confirmDownload(song);
        }
    }
}
