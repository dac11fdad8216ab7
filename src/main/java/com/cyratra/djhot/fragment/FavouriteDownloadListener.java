/*
 * Download action from a favourites cell. The position indexes fragment.songs, and that song goes
 * to the static activity's download confirmation.
 */
package com.cyratra.djhot.fragment;

import com.cyratra.djhot.callback.IntCallback;
import com.cyratra.djhot.model.Song;

class FavouriteDownloadListener implements IntCallback {
    final FavouriteFragment fragment;

    FavouriteDownloadListener(FavouriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int position) {
        Song song = fragment.songs.get(position);
        FavouriteFragment.activity.showDownloadConfirm(song);
    }
}
