package com.cyratra.djhot;

import android.os.AsyncTask;

import com.cyratra.djhot.model.Song;
import com.cyratra.djhot.service.MusicLibrary;

import java.util.List;

class LoadSongsTask extends AsyncTask<Void, Void, List<Song>> {
    final ListSongActivity activity;

    LoadSongsTask(ListSongActivity activity) { this.activity = activity; }

    @Override protected void onPreExecute() { super.onPreExecute(); }

    @Override protected List<Song> doInBackground(Void... params) {
        // albumType 0 loads by album. Any other value treats albumId as an artist id.
        return activity.albumType == 0
                ? MusicLibrary.getSongsByAlbum(activity.appContext, activity.albumId)
                : MusicLibrary.getSongsByArtist(activity.appContext, activity.albumId);
    }

    @Override protected void onPostExecute(List<Song> result) {
        // Runs on the UI thread. The downloaded list is read once, and each song stops at its
        // first path match.
        List<Song> downloadedNow = activity.database.getOfflineSongs();
        // Emptied in place, so anything holding this list sees the new songs.
        activity.songs.removeAll(activity.songs);
        activity.songs.addAll(result);
        // Flag loaded songs that are already stored in the database
        for (int i = 0; i < activity.songs.size(); i++) {
            for (Song downloaded : downloadedNow) {
                if (downloaded.getPath().equals(activity.songs.get(i).getPath())) {
                    activity.songs.get(i).setLiked(true);
                    break;
                }
            }
        }
        // Scheduled after the flags are set, so the refreshed list shows them.
        activity.scheduleRefresh();
        super.onPostExecute(result);
    }
}
