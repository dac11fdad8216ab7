/*
 * Looks up the song at the tapped index in the activity's queue adapter and routes it to download
 * confirmation or to the song dialog.
 */
package com.cyratra.djhot;

import com.cyratra.djhot.callback.IntCallback;
import com.cyratra.djhot.model.Song;

class ItemActionListener implements IntCallback {

    final SongPagerAdapter outer;

    ItemActionListener(SongPagerAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onAction(int index) {
        final Song song = outer.activity.queueAdapter.getSong(index);
        if (song != null) {
            // A remote song with download status 1 asks for confirmation; remote songs with any
            // other status do nothing.
            if (!song.isLocal() && song.getDownloadStatus() == 1) {
                outer.activity.confirmDownload(song);
            } else if (song.isLocal() ){
                outer.activity.showSongDialog(song);
            }
        }
    }
}
