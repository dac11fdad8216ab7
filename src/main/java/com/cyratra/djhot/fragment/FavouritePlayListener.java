package com.cyratra.djhot.fragment;

import com.cyratra.djhot.callback.IntCallback;
import com.cyratra.djhot.model.Song;

class FavouritePlayListener implements IntCallback {
    final FavouriteFragment fragment;

    FavouritePlayListener(FavouriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int position) {
        // position indexes fragment.songs, so it must lie within that list.
        Song song = fragment.songs.get(position);
        FavouriteFragment.activity.showDownloadConfirm(song);
    }
}
