/*
 * Fetches albums from MusicLibrary on a background thread, then on the main thread copies them
 * into the fragment's list and redraws its grid.
 */
package com.cyratra.djhot.album;

import android.os.AsyncTask;

import com.cyratra.djhot.model.Album;
import com.cyratra.djhot.service.MusicLibrary;

import java.util.List;

class AlbumLoadTask extends AsyncTask<Void, Void, List<Album>> {
    final AlbumFragment fragment;

    AlbumLoadTask(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<Album> doInBackground(Void... params) {
        return MusicLibrary.getAlbums(AlbumFragment.activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(List<Album> albums) {
        // Clearing and refilling, rather than assigning a new list, keeps the same list object
        // that initViews handed to the adapter.
        fragment.albums.removeAll(fragment.albums);
        fragment.albums.addAll(albums);
        fragment.adapter.notifyDataSetChanged();
        super.onPostExecute(albums);
    }
}
