/*
 * Shows songs stored on the device in a grid, with an error text when there are none. newInstance
 * records the mode and activity, and onCreateView inflates the layout and builds the list and
 * adapter. loadSongs later refills that same list from SongDao and redraws.
 */
package com.cyratra.djhot.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cyratra.djhot.MainActivity;
import com.cyratra.djhot.R;
import com.cyratra.djhot.adapter.SongAdapter;
import com.cyratra.djhot.database.SongDao;
import com.cyratra.djhot.model.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists stored songs. isOffline true uses getOfflineSongs and false uses getOnlineSongs.
 * loadSongs fills the list built in initViews, so it needs the view to exist first.
 */
public class FavouriteFragment extends Fragment {
	/**
	 * isOffline and activity are static, so the last newInstance call sets them for every
	 * instance.
	 */
	private static boolean isOffline = false;
	/**
	 * Replaced by the hosting activity in onCreateView, so the value from newInstance only matters
	 * before the view exists.
	 */
	static MainActivity activity;
	/**
	 * Created in initViews and passed to the adapter and read by FavouriteDownloadListener; it
	 * stays null until then.
	 */
	List<Song> songs;
	private TextView errorText;
	private GridView gridView;

	public FavouriteFragment() {
		super();
	}

	public static FavouriteFragment newInstance(boolean offline, MainActivity mainActivity) {
		FavouriteFragment f = new FavouriteFragment();
		activity = mainActivity;
		isOffline = offline;
		return f;
	}

	public SongAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_favourite, container, false);
        activity = (MainActivity) getActivity();
        initViews(root);
		return root;
	}

	public void loadSongs() {
		SongDao songStore = SongDao.getInstance(activity);
        List<Song> storedSongs;
		if(isOffline) {
            storedSongs = songStore.getOfflineSongs();
        } else {
            storedSongs = songStore.getOnlineSongs();
        }
        // removeAll with the list itself empties it without replacing the object passed to the
        // adapter.
        if(songs!=null&&songs.size()>0)
            songs.removeAll(songs);
        if (storedSongs != null && storedSongs.size() > 0)
            songs.addAll(storedSongs);
        // The error text shows whenever the chosen source yields no song, for example an offline
        // store with zero rows.
        if (songs != null && songs.size() > 0)
            errorText.setVisibility(View.GONE);
        else
            errorText.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
	}

	protected void initViews(View v) {
		songs = new ArrayList<Song>();
		errorText = (TextView) v.findViewById(R.id.tv_error_message);
		gridView = (GridView) v.findViewById(R.id.myGridview);
        // Passes this fragment's listeners and the static activity, which onCreateView has just
        // refreshed.
        adapter = new SongAdapter(activity, songs, new FavouritePlayListener(this), new FavouriteDownloadListener(this), false);
		gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
	}

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the grid from the current list each time the fragment resumes.
        adapter.notifyDataSetChanged();
    }
}
