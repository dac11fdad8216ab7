package com.cyratra.djhot.album;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cyratra.djhot.MainActivity;
import com.cyratra.djhot.R;
import com.cyratra.djhot.adapter.SongAdapter;
import com.cyratra.djhot.component.LoadingLayout;
import com.cyratra.djhot.model.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Track grid with a loading and error overlay. Unlike the album and artist grids, it reloads on
 * every onResume() call.
 */
public class TrackFragment extends Fragment {
    static MainActivity activity;

    List<Song> tracks;
    public SongAdapter adapter;
    private GridView gridView;
    private AsyncTask<Void, Void, List<Song>> loadTask;

    private LoadingLayout loadingLayout;
    private boolean loading = false;

    public static TrackFragment newInstance(MainActivity mainActivity) {
        TrackFragment f = new TrackFragment();
        activity = mainActivity;
        return f;
    }

    /**
     * Starts a new load each time, even when tracks are already shown. It also redraws the grid at
     * once with the current list.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTracks();
        adapter.notifyDataSetChanged();
    }

    /**
     * Cancels the running load, which onResume() starts again, so that it never ends in a
     * fragment that has left its activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        loadTask.cancel(true);
    }

    protected void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setLoading(true);
    }

    protected void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_track, container, false);
        initViews(v);
        return v;
    }


    /**
     * Has no check for an existing list or a running task. Both onResume() and the retry click
     * start a fresh load.
     */
    public void loadTracks() {
        loadTask = new TrackLoadTask(this);
        loadTask.execute();
    }

    /**
     * Shows the overlay again with the message. hideLoading must not run after this, or the
     * message disappears.
     */
    protected void showError(String errorMessage) {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.showMessage(errorMessage, false);
    }

    protected void initViews(View v) {
        tracks = new ArrayList<>();

        // The layout's own error text stays hidden. Errors appear only through loadingLayout.
        v.findViewById(R.id.tv_error_message).setVisibility(View.GONE);

        gridView = (GridView) v.findViewById(R.id.myGridview);

        adapter = new SongAdapter(activity, tracks, new TrackPlayListener(this), new TrackDialogListener(this), false);
        gridView.setAdapter(adapter);
        loadingLayout = (LoadingLayout) v.findViewById(R.id.myLoadingLayout);
        loadingLayout.setOnclick(new TrackRetryListener(this));
        // The overlay stays hidden until a load begins.
        hideLoading();
    }
}
