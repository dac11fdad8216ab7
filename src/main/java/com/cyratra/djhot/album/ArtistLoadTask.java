/*
 * Fetches artists from MusicLibrary on a background thread, then on the main thread copies them
 * into the fragment's list and redraws its grid.
 */
package com.cyratra.djhot.album;

import android.os.AsyncTask;

import com.cyratra.djhot.model.Artist;
import com.cyratra.djhot.service.MusicLibrary;

import java.util.List;

class ArtistLoadTask extends AsyncTask<Void, Void, List<Artist>> {
    final ArtistFragment fragment;

    ArtistLoadTask(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<Artist> doInBackground(Void... params) {
        return MusicLibrary.getArtists(ArtistFragment.activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(List<Artist> artists) {
        // Clearing and refilling, rather than assigning, keeps the list object that initViews gave
        // to ArtistAdapter.
        fragment.items.removeAll(fragment.items);
        fragment.items.addAll(artists);
        fragment.adapter.notifyDataSetChanged();
        super.onPostExecute(artists);
    }
}
