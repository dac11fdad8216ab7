/*
 * Shows the device's albums in a grid and opens a song list for a tapped album. newInstance stores
 * the activity in a static field that the load task and intent building both read. onCreateView
 * builds an empty list and its adapter, loadAlbums fills that list through AlbumLoadTask, and
 * AlbumItemClickListener routes taps to openList.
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
import com.cyratra.djhot.adapter.AlbumAdapter;
import com.cyratra.djhot.model.Album;

import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends Fragment {
    /**
     * Static, so every instance shares the activity from the most recent newInstance call.
     */
    static MainActivity activity;

    List<Album> albums;
    public AlbumAdapter adapter;
    private GridView gridView;
    private AsyncTask<Void, Void, List<Album>> loadTask;

    private void setListeners() {
        gridView.setOnItemClickListener(new AlbumItemClickListener(this));
    }

    public static AlbumFragment newInstance(MainActivity mainActivity) {
        AlbumFragment f = new AlbumFragment();
        activity = mainActivity;
        return f;
    }

    /**
     * Position indexes albums, so it must follow the grid's order; album taps pass type 0. The
     * album's id, title, artist and track count go into the extras.
     */
    void openList(int type, int position) {
        Intent intent = new Intent(activity,
                ListSongActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putLong("ALBUM_ID", albums.get(position).getId());
        bundle.putString("ALBUM", albums.get(position).getAlbum());
        bundle.putString("ARTIST", albums.get(position).getArtist());
        bundle.putInt("TRACK", albums.get(position).getTrackCount());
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

    public void loadAlbums() {
        // Starts a load only while the list is empty, so calls after it is filled do nothing.
        // initViews must have run first, because the task writes into albums and adapter.
        if (albums == null || albums.size() <= 0) {
            loadTask = new AlbumLoadTask(this);
            loadTask.execute();
        }
    }


    protected void initViews(View v) {
        albums = new ArrayList<>();
        gridView = (GridView) v.findViewById(R.id.myGridview);
        adapter = new AlbumAdapter(activity, albums);
        gridView.setAdapter(adapter);
        setListeners();
    }

}
