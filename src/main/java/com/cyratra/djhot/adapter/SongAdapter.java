package com.cyratra.djhot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.djhot.R;
import com.cyratra.djhot.callback.IntCallback;
import com.cyratra.djhot.model.Song;

import java.util.List;

/**
 * One cell per song. A tap on a cell makes this adapter's list the play queue at that index and
 * calls playCallback; the cell's action button (download for an online song, the action for a
 * local one) calls actionCallback. Both get the index.
 */
public class SongAdapter extends BaseAdapter {
    final Context context;
    List<Song> songs;
    final IntCallback playCallback;
    final IntCallback actionCallback;
    /** True for an album's or artist's track list: cells show the track number instead of art. */
    private final boolean showNumber;

    public SongAdapter(Context context, List<Song> songs, IntCallback playCallback,
                       IntCallback actionCallback, boolean showNumber) {
        this.context = context;
        this.songs = songs;
        this.playCallback = playCallback;
        this.actionCallback = actionCallback;
        this.showNumber = showNumber;
    }

    /**
     * Returns null when position is outside the list.
     */
    public Song getSong(int position) {
        if (songs == null || position < 0 || position >= songs.size()) return null;
        return songs.get(position);
    }

    public List<Song> getSongs() { return songs; }

    /**
     * Shows the given list object, not a copy.
     */
    public void setSongs(List<Song> songs) {
        this.songs = songs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() { return songs == null ? 0 : songs.size(); }

    @Override
    public Object getItem(int position) { return songs.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_song, parent, false);
        }
        Song song = songs.get(position);
        ((TextView) convertView.findViewById(R.id.myTextViewSongTitle)).setText(song.getTitle());
        ((TextView) convertView.findViewById(R.id.myTextViewSongArtist)).setText(song.getArtist());
        TextView numberView = (TextView) convertView.findViewById(R.id.myTextViewSongNumber);
        numberView.setText(String.valueOf(position + 1));
        numberView.setVisibility(showNumber ? View.VISIBLE : View.GONE);
        ImageView artView = (ImageView) convertView.findViewById(R.id.myImageViewSongArt);
        artView.setImageResource(R.drawable.bg_default_albulm);
        artView.setVisibility(showNumber ? View.GONE : View.VISIBLE);
        convertView.findViewById(R.id.myImageViewSongLiked)
                .setVisibility(song.isLiked() ? View.VISIBLE : View.GONE);

        // Like the player's button: a local song always has the action, an online one the
        // download only when the server allows it.
        View actionButton = convertView.findViewById(R.id.myImageButtonSongAction);
        actionButton.setBackgroundResource(song.isLocal() ? R.drawable.button_action : R.drawable.button_download);
        actionButton.setVisibility(song.isLocal() || song.getDownloadStatus() == 1 ? View.VISIBLE : View.GONE);
        actionButton.setOnClickListener(new SongActionClickListener(this, position));
        convertView.setOnClickListener(new SongCellClickListener(this, position));
        return convertView;
    }
}
