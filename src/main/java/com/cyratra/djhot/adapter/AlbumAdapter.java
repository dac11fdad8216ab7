/*
 * Feeds a grid with one recycled album cell per list entry, showing default art and two text lines
 * whose order depends on artistFirst. ArtistAdapter goes through the package-private constructor
 * with artistFirst true, which swaps which of artist and album is the title and which the
 * subtitle.
 */
package com.cyratra.djhot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.djhot.R;
import com.cyratra.djhot.model.Album;

import java.util.List;

/**
 * One cell per album: art, album name and artist. Taps are handled by the grid's listener.
 */
public class AlbumAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The wildcard lets a List of Artist be passed; the list is held by reference, so the adapter
     * shows whatever it holds when the grid next draws.
     */
    private final List<? extends Album> albums;
    /** True for ArtistAdapter: the artist's name over its album line. */
    private final boolean artistFirst;

    public AlbumAdapter(Context context, List<Album> albums) {
        this(context, albums, false);
    }

    AlbumAdapter(Context context, List<? extends Album> albums, boolean artistFirst) {
        this.context = context;
        this.albums = albums;
        this.artistFirst = artistFirst;
    }

    @Override
    public int getCount() { return albums.size(); }

    @Override
    public Object getItem(int position) { return albums.get(position); }

    /**
     * Uses the album's own id, so an id stays tied to its album rather than to its position.
     */
    @Override
    public long getItemId(int position) { return albums.get(position).getId(); }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is given; a reused cell has its art and both text
        // lines overwritten below, so nothing of its old album stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false);
        }
        Album album = albums.get(position);
        ((ImageView) convertView.findViewById(R.id.myImageViewAlbumArt)).setImageResource(R.drawable.bg_default_albulm);
        ((TextView) convertView.findViewById(R.id.myTextViewAlbumTitle)).setText(artistFirst ? album.getArtist() : album.getAlbum());
        ((TextView) convertView.findViewById(R.id.myTextViewAlbumSubtitle)).setText(artistFirst ? album.getAlbum() : album.getArtist());
        return convertView;
    }
}
