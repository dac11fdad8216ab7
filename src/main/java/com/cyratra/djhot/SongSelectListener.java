package com.cyratra.djhot;

import com.cyratra.djhot.callback.IntCallback;
import com.cyratra.djhot.model.Song;

class SongSelectListener implements IntCallback {
    final MainPagerAdapter adapter;
    final int position;

    SongSelectListener(MainPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * An undownloaded song prompts a download only when its type is 1. A downloaded song shows a
     * recommendation. A null song, or any other case, does nothing.
     */
    @Override public void onItemClick(int index) {
        Song selected = adapter.activity.songDataStore.getSong(position);
        if (selected != null) {
            if (!selected.isDownloaded() && selected.getType() == 1) {
                adapter.activity.showDownloadConfirm(selected);
            } else if (selected.isDownloaded()) {
                adapter.activity.showRecommendation(selected);
            }
        }
    }
}
