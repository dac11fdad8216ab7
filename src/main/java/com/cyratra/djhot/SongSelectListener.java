package com.cyratra.djhot;

import com.cyratra.djhot.callback.IntCallback;
import com.cyratra.djhot.model.Song;

class SongSelectListener implements IntCallback {
    final MainPagerAdapter adapter;

    SongSelectListener(MainPagerAdapter adapter) { this.adapter = adapter; }

    /**
     * An undownloaded song prompts a download only when its download status is 1. A downloaded
     * song shows a recommendation. A null song, or any other case, does nothing.
     */
    @Override public void onAction(int index) {
        Song selected = adapter.activity.queueAdapter.getSong(index);
        if (selected != null) {
            if (!selected.isLocal() && selected.getDownloadStatus() == 1) {
                adapter.activity.showDownloadConfirm(selected);
            } else if (selected.isLocal()) {
                adapter.activity.showSongDialog(selected);
            }
        }
    }
}
