package com.cyratra.djhot;

import com.cyratra.djhot.callback.IntCallback;
import com.cyratra.djhot.model.Song;

class ItemActionListener implements IntCallback {

    final SongPagerAdapter outer;

    final int position;

    ItemActionListener(SongPagerAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onCallback(int index) {
        final Song song = outer.activity.queueAdapter.getSong(position);
        if (song != null) {
            if (!song.isDownloaded() && song.getDownloadFlag() == 1) {
                outer.activity.confirmDownload(song);
            } else if (song.isDownloaded() ){
                outer.activity.showSongDialog(song);
            }
        }
    }
}
