/*
 * Download action from a song cell. It looks up fragment.songs at the given position and hands
 * that song to the activity's download confirmation.
 */
package com.cyratra.djhot.fragment;

import com.cyratra.djhot.callback.IntCallback;
import com.cyratra.djhot.model.Song;

class SongDownloadListener implements IntCallback {
    final SongGridFragment fragment;

    SongDownloadListener(SongGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int position) {
        final Song song = fragment.songs.get(position);
        SongGridFragment.mainActivity.showDownloadConfirm(song);
    }
}
