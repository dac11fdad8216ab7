package com.cyratra.djhot.adapter;

import android.content.Context;

import com.cyratra.djhot.model.Artist;

import java.util.List;

/**
 * One cell per artist: art, artist name and album line. Taps are handled by the grid's listener.
 */
public class ArtistAdapter extends AlbumAdapter {

    public ArtistAdapter(Context context, List<Artist> artists) {
        super(context, artists, true);
    }
}
