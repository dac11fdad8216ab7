package com.cyratra.djhot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.djhot.R;
import com.cyratra.djhot.model.Artist;

import java.util.List;

/**
 * One cell per artist: art, artist name and album line. Taps are handled by the grid's listener.
 */
public class ArtistAdapter extends BaseAdapter {
    private final Context context;
    private final List<Artist> artists;

    public ArtistAdapter(Context context, List<Artist> artists) {
        this.context = context;
        this.artists = artists;
    }

    @Override
    public int getCount() { return artists.size(); }

    @Override
    public Object getItem(int position) { return artists.get(position); }

    @Override
    public long getItemId(int position) { return artists.get(position).getId(); }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_artist, parent, false);
        }
        Artist artist = artists.get(position);
        ((ImageView) convertView.findViewById(R.id.myImageViewArtistArt)).setImageResource(R.drawable.bg_default_albulm);
        ((TextView) convertView.findViewById(R.id.myTextViewArtistName)).setText(artist.getArtist());
        ((TextView) convertView.findViewById(R.id.myTextViewArtistAlbum)).setText(artist.getAlbum());
        return convertView;
    }
}
