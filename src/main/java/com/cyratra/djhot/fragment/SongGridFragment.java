/*
 * Paged grid of songs from the server, either new or hot depending on the TYPE argument.
 * onCreateView builds the views and starts a refresh load. LoadMoreScrollListener requests later
 * pages, and pull-to-refresh and retry request the first page again. Each request passes nextPage
 * and PAGE_SIZE. NewSongsCallback or HotSongsCallback then clears isLoading, updates nextPage and
 * totalPages and appends parsed songs through parseSongs. LoadingLayout serves as both the
 * full-screen spinner and the error view.
 */
package com.cyratra.djhot.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.cyratra.djhot.MainActivity;
import com.cyratra.djhot.R;
import com.cyratra.djhot.adapter.SongAdapter;
import com.cyratra.djhot.component.LoadingLayout;
import com.cyratra.djhot.config.ApiConfig;
import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.data.UiUtils;
import com.cyratra.djhot.database.SongDao;
import com.cyratra.djhot.model.Song;
import com.cyratra.djhot.network.ApiClient;
import com.cyratra.djhot.service.MediaPlayService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongGridFragment extends Fragment {

    /***
     * INSTANCE VALUES
     */
    final int TYPE_NEW = 0;
    final private int TYPE_HOT = 1;
    /**
     * Set from the "TYPE" argument in onCreateView.
     */
    int type = TYPE_NEW;//0 : new, 1 : hot
    /**
     * Static, so all instances and the callbacks share the activity most recently set in
     * onCreateView.
     */
    static MainActivity mainActivity;
    SwipeRefreshLayout swipeRefresh;

    private LoadingLayout loadingLayout;
    private SongDao songStore;

    public SongAdapter songAdapter;
    /**
     * Created in initViews and passed to SongAdapter; the callbacks and parseSongs change it in
     * place.
     */
    List<Song> songs;
    /**
     * After each good response this becomes the server's current_page + 1. A refresh resets it to
     * 1.
     */
    int nextPage = 1;
    /**
     * Total page count from the last good response. LoadMoreScrollListener stops once the loaded
     * pages equal it.
     */
    int totalPages = 1;
    /**
     * Guards against overlapping requests. It is set before each request and cleared only by the
     * callbacks, so a call made while one is in flight is ignored.
     */
    boolean isLoading = false;

    /***
     * UI
     */
    final int PAGE_SIZE = 40;
    private GridView gridView;
    /**
     * Footer spinner for load-more; the callbacks hide it again.
     */
    LinearLayout footerLayout;

    /**
     * SONGS
     */
    void loadNewSongs(final boolean refresh) {
        if (!isLoading) {
            isLoading = true;
            if (!refresh) {
                // For load-more, the footer only shows once at least one full page (40 songs) is
                // listed.
                if (songs.size() < PAGE_SIZE)
                    footerLayout.setVisibility(View.GONE);
                else
                    footerLayout.setVisibility(View.VISIBLE);

                setRefreshing(false);
            } else {
                // Below one full page, the full-screen loading view is used instead of the swipe
                // spinner. Either way the first page is asked for again.
                if (songAdapter.getSongs().size() < PAGE_SIZE) {
                    showLoading();
                } else {
                    setRefreshing(true);
                }
                nextPage = 1;
            }

            // nextPage is 1 after a refresh; otherwise it is the value the last response set.
            ApiClient.getService(true)
                    .getNew(
                            ApiConfig.djhotPath,
                            ApiConfig.siteName,
                            nextPage,
                            PAGE_SIZE,
                            new NewSongsCallback(this,refresh)
                    );
        }
    }
    /**
     * Follows the same flow as loadNewSongs, but calls getHot with the extra "play_count" argument
     * and HotSongsCallback.
     */
    void loadHotSongs(final boolean refresh) {
        if (!isLoading) {
            isLoading = true;
            if (!refresh) {
                if (songs.size() < PAGE_SIZE)
                    footerLayout.setVisibility(View.GONE);
                else
                    footerLayout.setVisibility(View.VISIBLE);

                setRefreshing(false);
            } else {
                if (songAdapter.getSongs().size() < PAGE_SIZE) {
                    showLoading();
                } else {
                    setRefreshing(true);
                }
                nextPage = 1;
            }

            ApiClient.getService(true)
                    .getHot(
                            ApiConfig.djhotPath,
                            ApiConfig.siteName,
                            "play_count",
                            nextPage,
                            PAGE_SIZE,
                            new HotSongsCallback(this,refresh)
                    );
        }
    }

    /**
     * Appends one Song per entry of the "items" array, then redraws. A JSONException from a
     * malformed entry is caught here, and nothing from that response is added, since the list is
     * only extended after the loop. With no "items" array, optJSONArray returns null and the
     * NullPointerException reaches the callback's catch.
     */
    void parseSongs(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // Read once per response so every item is compared against the same stored list.
            List<Song> likedSongs = songStore.getOnlineSongs();
            List<Song> newSongs = new ArrayList<>();
            JSONArray jsonArray = json.optJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                Song song = new Song();
                song.setTitle(item.optString("title"));
                song.setThumb(item.optString("thumb"));
                song.setArtist("Various Artists");
                song.setPath(item.optString("link_play"));
                song.setDownloadStatus(item.optInt("is_download"));
                song.setPlayCount(item.optInt("play_count"));
                song.setItemId(item.optString("item_id"));
                song.setSelected(false);
                // mark songs that are already stored
                for (Song liked : likedSongs) {
                    // Matching uses the play path alone. Each item scans the whole stored list, so
                    // the cost is items times stored songs.
                    if (liked.getPath().equals(song.getPath())) {
                        song.setLiked(true);
                        break;
                    }
                }
                newSongs.add(song);
            }
            if (newSongs != null)
                songs.addAll(newSongs);
            // With the playback service stopped, the stored play state is reset to not playing.
            if (!UiUtils.isServiceRunning(mainActivity, MediaPlayService.class.getName())) {
                Prefs.setPlayStatus(mainActivity, false);
            }

            songAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*** UI */
    public void setRefreshing(boolean isRefreshing) {
        // swipeRefresh is null before initViews runs.
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(isRefreshing);
    }

    protected void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setLoading(true);
    }

    protected void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the message in the same LoadingLayout that showLoading and hideLoading toggle; a click
     * on it runs SongRetryListener.
     */
    protected void showError(String message) {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.showMessage(message, false);
    }

    protected void initViews(View v) {
        // The list must exist before the adapter is built around it.
        songs = new ArrayList<>();

        footerLayout = (LinearLayout) v.findViewById(R.id.myLayoutRootView);
        gridView = (GridView) v.findViewById(R.id.myGridview);
        songAdapter = new SongAdapter(mainActivity, songs,
                new SongPlayListener(this),
                new SongDownloadListener(this),
                false);
        gridView.setAdapter(songAdapter);
        gridView.setOnItemClickListener(new SongItemClickListener(SongGridFragment.this));
        gridView.setOnScrollListener(new LoadMoreScrollListener(SongGridFragment.this));

        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(new SongRefreshListener(this));
        swipeRefresh.setEnabled(true);
        footerLayout.setVisibility(View.GONE);

        loadingLayout = (LoadingLayout) v.findViewById(R.id.myLoadingLayout);
        loadingLayout.setOnclick(new SongRetryListener(this));
        // Starts hidden; a refresh on a short list shows it again.
        hideLoading();
    }

    public SongGridFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gridview, container, false);
        // Set before initViews, because the adapter and the SongDao lookup use it.
        mainActivity = (MainActivity) getActivity();
        songStore = SongDao.getInstance(mainActivity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0, which is TYPE_NEW, when the bundle has no "TYPE" key.
            type = bundle.getInt("TYPE");
        } else {
            type = TYPE_NEW;
        }

        initViews(root);

        if (type == TYPE_NEW) {
            // The first load is a refresh: nextPage becomes 1, and because the list is empty the
            // full-screen loading view shows.
            loadNewSongs(true);
        } else {
            loadHotSongs(true);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the grid from the current list on each resume, as onPause does on pause.
        songAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        songAdapter.notifyDataSetChanged();
    }
}
