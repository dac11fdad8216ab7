/*
 * Loads songs from MusicLibrary in the background while TrackFragment shows its loading overlay.
 * It then either shows an empty-list error or replaces the fragment's tracks and redraws the grid.
 */
package com.cyratra.djhot.album;

import android.os.AsyncTask;

import com.cyratra.djhot.R;
import com.cyratra.djhot.model.Song;
import com.cyratra.djhot.service.MusicLibrary;

import java.util.List;

class TrackLoadTask extends AsyncTask<Void, Void, List<Song>> {

    final TrackFragment fragment;

    TrackLoadTask(TrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<Song> doInBackground(Void... params) {
        return MusicLibrary.getSongs(TrackFragment.activity);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground, so the overlay is up for the whole query.
        fragment.showLoading();
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(List<Song> songs) {
        fragment.hideLoading();
        // A null or zero-size result shows the error and leaves the earlier tracks in place. For
        // example, 0 songs hides the overlay and then shows it again with the empty_list text.
        if (songs == null || songs.size() <= 0){
            fragment.showError(fragment.getString(R.string.empty_list));
        } else {
            fragment.tracks.removeAll(fragment.tracks);
            fragment.tracks.addAll(songs);
            fragment.adapter.notifyDataSetChanged();
        }
        super.onPostExecute(songs);
    }
}
