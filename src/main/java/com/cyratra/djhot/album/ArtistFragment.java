/*
 * Shows the device's artists in a grid and opens a song list for a tapped artist. It reuses the
 * album grid layout and shares its activity through a static field set by newInstance.
 * onCreateView builds an empty list and adapter, loadItems fills the list through ArtistLoadTask,
 * and ArtistItemClickListener routes taps to openList.
 */
package com.cyratra.djhot.album;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cyratra.djhot.ListSongActivity;
import com.cyratra.djhot.MainActivity;
import com.cyratra.djhot.R;
import com.cyratra.djhot.adapter.ArtistAdapter;
import com.cyratra.djhot.model.Artist;

import java.util.ArrayList;
import java.util.List;

public class ArtistFragment extends Fragment {
    /**
     * Static, so every instance shares the activity from the most recent newInstance call.
     */
    static MainActivity activity;

    List<Artist> items;
    public ArtistAdapter adapter;
    private GridView gridView;
    private AsyncTask<Void, Void, List<Artist>> loadTask;

    private void setListeners() {
        gridView.setOnItemClickListener(new ArtistItemClickListener(this));
    }

    public static ArtistFragment newInstance(MainActivity mainActivity) {
        ArtistFragment f = new ArtistFragment();
        activity = mainActivity;
        return f;
    }

    /**
     * Artist taps pass type 1. The artist's id, album, artist name and track count go under the
     * same ALBUM_ID, ALBUM, ARTIST and TRACK keys that album taps use.
     */
    void openList(int type, int position) {
        Intent intent = new Intent(activity,
               ListSongActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putLong("ALBUM_ID", items.get(position).getId());
        bundle.putString("ALBUM", items.get(position).getAlbum());
        bundle.putString("ARTIST", items.get(position).getArtist());
        bundle.putInt("TRACK", items.get(position).getTrackCount());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_album, container, false);
        initViews(v);
        return v;
    }

    public void loadItems() {
        // Loads only while items is empty, so repeated calls do nothing after the first result.
        // initViews must have run first, because the task writes into items and adapter.
        if (items == null || items.size() <= 0) {
            loadTask = new ArtistLoadTask(this);
            loadTask.execute();
        }
    }


    protected void initViews(View v) {
        items = new ArrayList<>();
        gridView = (GridView) v.findViewById(R.id.myGridview);
        adapter = new ArtistAdapter(activity, items);
        gridView.setAdapter(adapter);
        setListeners();
    }

}
