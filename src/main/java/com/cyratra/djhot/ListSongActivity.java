/*
 * Shows the songs of one album or artist, chosen by the intent extras, above a sliding-up panel
 * that controls playback. Playback state is shared, not owned: the queue, position, duration and
 * buffer level live in static fields of PlaybackBroadcaster, while the current index, play flag,
 * shuffle and repeat mode live in Prefs. The activity starts MediaPlayService or broadcasts play,
 * seek and state changes, then redraws from that shared state. onCreate reads the extras, builds
 * the views, registers three receivers and then restores any running playback. Redraws go through
 * a 200 ms debounced refresh.
 */
package com.cyratra.djhot;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyratra.djhot.adapter.SongAdapter;
import com.cyratra.djhot.component.MusicPlayer;
import com.cyratra.djhot.component.PlayPauseView;
import com.cyratra.djhot.component.RepeatButton;
import com.cyratra.djhot.config.ApiConfig;
import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.data.UiUtils;
import com.cyratra.djhot.database.SongDao;
import com.cyratra.djhot.dialog.AlertDialogHelper;
import com.cyratra.djhot.dialog.RingtoneDialog;
import com.cyratra.djhot.model.Song;
import com.cyratra.djhot.service.MediaPlayService;
import com.nirhart.parallaxscroll.views.ParallaxListView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.viewpagerindicator.CirclePageIndicator;

import indonesiamusic.ads.view.FbAdsView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for the header's play-all button and the panel's previous and next buttons in
 * onClick.
 */
public class ListSongActivity extends AppCompatActivity implements View.OnClickListener {
	/** layout header and footer */
	private View headerView;
	/**
	 * Inflated in setupViews; setupActionBar looks up the play-all button and both header titles
	 * inside headerView, so it must run after setupViews.
	 */
	private View footerView;

	/** all view */
	ListView songListView;
	private TextView titleView;

	private TextView firstTitleView;
	private TextView secondTitleView;
	private ImageButton fabButton;

	/** play pause view */
	PlayPauseView playPauseView;

	/** ads banner view */
	FbAdsView adsView;

	/** view pager */
	private ViewPager subViewPager;
	private CirclePageIndicator pageIndicator;
	private ParallaxListView parallaxListView;

	/** data */
	List<Song> songs;
	/**
	 * Gets its song, play flag and active flag from restorePlayback, playCurrent, updatePlayerUi,
	 * onPause and onResume.
	 */
	public MusicPlayer musicPlayer;
	Context appContext;
	SongDao database;
	public SongAdapter listAdapter;
	public SongAdapter queueAdapter;
	SongPagerAdapter detailPagerAdapter;
	Intent serviceIntent;

	RingtoneDialog songDialog;

	/** sliding panel */
	SlidingUpPanelLayout slidingLayout;
	private LinearLayout dragLayout;

	/** download counter */
	LinearLayout downloadIconLayout;
	LinearLayout downloadCountLayout;
	TextView downloadCountText;
	private DownloadManager downloadManager;

	// control
	private SeekBar seekBar;
	private TextView curTimeView;
	private TextView maxTimeView;
	ImageButton shuffleButton;
	RepeatButton repeatButton;
	ImageButton downloadButton;
	/**
	 * Used only to post skipRunnable 500 ms after a previous or next click; onDestroy removes it.
	 */
	Handler handler = new Handler();

	Runnable skipRunnable = new ListPlaybackRunnable(this);

	/** Task load playlist */
	private AsyncTask<Void, Void, List<Song>> loadTask;

	/**
	 * These four fields and trackCount are copied from the intent extras in onCreate and only feed
	 * the toolbar and header text.
	 */
	long albumId;
	int albumType;
	String artist;
	private String albumTitle;
	private int trackCount;

	/**
	 * Receiver for handling downloads.
	 */
	private BroadcastReceiver downloadReceiver = new ListNoopReceiver(this);
	/**
	 * All three receivers are registered in onCreate, each with its own action filter.
	 */
	private BroadcastReceiver playbackReceiver = new ListUpdateReceiver(this);
	private BroadcastReceiver uiUpdateReceiver = new ListRefreshReceiver(this);

	/**
	 * Schedule UI refresh when the playback state has been changed.
	 */
	Handler refreshHandler = new Handler();
	/**
	 * Posted only through scheduleRefresh and removed in onDestroy.
	 */
	Runnable refreshRunnable = new ListNotifyRunnable(this);

	/**
	 * Start playback if it is paused and broadcast a seek.
	 */
	void playTrack(int index) {
		// Starts playback only when the toggle shows paused; the seek to index is broadcast in
		// both cases.
		if (!playPauseView.isPlaying()) {
			playCurrent();
		}

		PlaybackBroadcaster.broadcastSeek(ListSongActivity.this, index);
	}

	/** schedule for refreshing ui */
	final void scheduleRefresh() {
		// Removing first coalesces bursts: calls at 0 ms and 150 ms leave one run at 350 ms
		// instead of two.
		refreshHandler.removeCallbacks(refreshRunnable);
		refreshHandler.postDelayed(refreshRunnable, 200L);
	}

	private void setupActionBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		titleView = (TextView) findViewById(R.id.myTextViewTitle);

		// The play-all button sits in the parallax header, not the activity layout, so
		// findViewById on the activity would not find it.
		fabButton = (ImageButton) headerView
				.findViewById(R.id.myImageViewFab);
		fabButton.setOnClickListener(this);

		firstTitleView = (TextView) headerView.findViewById(R.id.tv_title_frst);
		secondTitleView = (TextView) headerView.findViewById(R.id.tv_title_sec);
		// type 0 shows the album as the title
		if (albumType == 0) {
			titleView.setText(albumTitle);
			firstTitleView.setText(artist);
			secondTitleView.setText(trackCount + " Tracks");

		} else {
			// Any type other than 0 swaps the roles, putting the artist in the toolbar and the
			// album in the header; with trackCount 12 both branches show "12 Tracks".
			titleView.setText(artist);
			firstTitleView.setText(albumTitle);
			secondTitleView.setText(trackCount + " Tracks");
		}
	}

	private void setupViews() {
		// Inflated with no parent because the list view attaches them itself as header and footer.
		headerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.include_albumandartisdetails, null);
		footerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.layout_footer, null);

		// create view
		musicPlayer = (MusicPlayer) findViewById(R.id.myMusicPlayer);
		parallaxListView = (ParallaxListView) findViewById(R.id.myListView);

		// The header and footer go in here, before setupAdapter sets the adapter.
		parallaxListView.addParallaxedHeaderView(headerView);

		parallaxListView.addFooterView(footerView);

		// Playback controls come first because they find dragLayout and slidingLayout, which the
		// later playback methods use; loadSongs runs last, after the adapter over the empty songs
		// list exists.
		setupPlaybackControls();
		setupPlayerListeners();
		setupAdapter();
		loadSongs();
	}

	private void setupAdapter() {
		// This same list object becomes the shared queue when the play-all button is clicked.
		songs = new ArrayList<Song>();
		listAdapter = new SongAdapter(appContext, songs,
				new ListRefreshListener(this), new SongDialogListener(this),
				true);

		parallaxListView.setAdapter(listAdapter);
	}

	private void setupPlayerListeners() {
		musicPlayer.setOnPlayToggleListener(new PlayToggleListener(ListSongActivity.this));

		musicPlayer.setPanelOnclickListener(new ListPanelToggleListener(this));
		musicPlayer.setFavouriteOnClickListener(new ListLikeClickListener(this));
	}

	/**
	 * create intent for the media play service
	 */
	private void createServiceIntent() {
		// If creating the intent throws, serviceIntent stays null.
		try {
			serviceIntent = new Intent(this, MediaPlayService.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void showPanel() {
		// Nothing happens until a current index has been stored; the first time the panel shows,
		// it starts collapsed.
		if (Prefs.getCurSongItem(this) >= 0) {
			if (dragLayout.getVisibility() != View.VISIBLE) {
				dragLayout.setVisibility(View.VISIBLE);
				slidingLayout.setPanelState(PanelState.COLLAPSED);
			}
			updatePlayerUi();
		}
	}

	/**
	 * Refresh the playback buttons.
	 */
	final void updatePlayerUi() {
		// Draws the panel only when the stored index falls inside the shared queue; otherwise the
		// panel is hidden.
		if (Prefs.getCurSongItem(this) >= 0
				&& PlaybackBroadcaster.songList != null
				&& PlaybackBroadcaster.songList.size() > Prefs.getCurSongItem(this)) {

			musicPlayer.refresh();
			musicPlayer
					.setPlay(Prefs.isPlaying(this));

			seekBar.setMax(PlaybackBroadcaster.duration);
			seekBar.setProgress(PlaybackBroadcaster.position);

			// bufferPercent is taken as a percentage of duration, so bufferPercent 50 with duration
			// 240000 gives a secondary progress of 120000.
			seekBar.setSecondaryProgress((PlaybackBroadcaster.bufferPercent * PlaybackBroadcaster.duration) / 100);

			// duration and position are in milliseconds, so 240000 becomes 240 seconds before
			// formatting.
			maxTimeView.setText(UiUtils
					.formatDuration(PlaybackBroadcaster.duration / 1000));

			int secs = PlaybackBroadcaster.position / 1000;
			curTimeView.setText(UiUtils.formatDuration(secs));

			// The toggle is switched only when its shown state differs from the stored play flag.
			if (Prefs.isPlaying(this)) {
				if (!playPauseView.isPlaying()) {
					playPauseView.showPlaying();
				}

			} else {
				if (playPauseView.isPlaying()) {
					playPauseView.showPaused();
				}
			}

			if (dragLayout.getVisibility() != View.VISIBLE) {
				dragLayout.setVisibility(View.VISIBLE);
				slidingLayout.setPanelState(PanelState.COLLAPSED);
			}
		} else {
			if (dragLayout.getVisibility() == View.VISIBLE) {
				dragLayout.setVisibility(View.GONE);
			}
		}

		// Runs in both branches, so the download views follow the panel when it is hidden.
		updateDownloadButton();
	}

	/**
	 * Restore any playlist that might be playing and fix the playback buttons.
	 */
	private void restorePlayback() {
		// If the service is not running, it is started with NEW false and the panel stays hidden
		// with play off. playCurrent uses NEW true instead.
		if (!UiUtils.isServiceRunning(this, MediaPlayService.class.getName())) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("NEW", false);
			serviceIntent.putExtras(bundle);
			startService(serviceIntent);

			dragLayout.setVisibility(View.GONE);
			musicPlayer.setPlay(false);
		} else if (PlaybackBroadcaster.songList == null
				|| PlaybackBroadcaster.songList.size() < 0) {
			dragLayout.setVisibility(View.GONE);
		} else {
			// Only an index inside the queue restores the song into the player and shows the
			// collapsed panel.
			if (Prefs.getCurSongItem(appContext) >= 0
					&& Prefs.getCurSongItem(appContext) < PlaybackBroadcaster.songList
							.size()) {
				dragLayout.setVisibility(View.VISIBLE);

				musicPlayer.setSong(PlaybackBroadcaster.songList.get(Prefs
						.getCurSongItem(appContext)));

				slidingLayout.setPanelState(PanelState.COLLAPSED);
				updatePlayerUi();
			} else {
				dragLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Wire up the playback controls.
	 */
	private void setupPlaybackControls() {
		dragLayout = (LinearLayout) findViewById(R.id.dragView);
		slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

		slidingLayout.addPanelSlideListener(new ListPanelListener(this));
		slidingLayout.setFadeOnClickListener(new ListPanelCollapseListener(this));
		curTimeView = (TextView) findViewById(R.id.myTextViewCurTime);
		maxTimeView = (TextView) findViewById(R.id.myTextViewMaxTime);
		seekBar = (SeekBar) findViewById(R.id.mySeekBar);
		playPauseView = (PlayPauseView) findViewById(R.id.myTogglePlaying);

		shuffleButton = (ImageButton) findViewById(R.id.myToggleShuffle);
		shuffleButton.setOnClickListener(new ListShuffleClickListener(this));

		repeatButton = (RepeatButton) findViewById(R.id.myRepeatButton);
		repeatButton
				.setOnRepeatButtonClickListener(new ListRepeatListener(this));

		// Shuffle and repeat are drawn from Prefs once here; their click listeners handle later
		// changes.
		if (Prefs.isShuffle(this)) {
			shuffleButton
					.setBackgroundResource(R.drawable.ic_shuffle_active);
		} else {
			shuffleButton.setBackgroundResource(R.drawable.ic_shuffle_white);
		}
		repeatButton.setRepeatMode(Prefs.getRepeatMode(this));

		// The seek bar is filled now only while playing with a known duration above 0; otherwise
		// it waits for updatePlayerUi.
		if (Prefs.isPlaying(this)
				&& PlaybackBroadcaster.duration > 0) {
			seekBar.setMax(PlaybackBroadcaster.duration);
			seekBar.setProgress(PlaybackBroadcaster.position);
		}

		seekBar.setOnSeekBarChangeListener(new ListSeekListener(this));
		playPauseView.setOnClickListener(new ListPlayClickListener(this));

		if (Prefs.isPlaying(this)) {
			playPauseView.showPlaying();
		} else {
			playPauseView.showPaused();
		}

		findViewById(R.id.myImageButtonPrev).setOnClickListener(this);
		findViewById(R.id.myImageButtonNext).setOnClickListener(this);
		subViewPager = (ViewPager) findViewById(R.id.mySubViewPage);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

		detailPagerAdapter = new SongPagerAdapter(this);
		subViewPager.setAdapter(detailPagerAdapter);
		pageIndicator.setViewPager(subViewPager);
		pageIndicator.setCurrentItem(0);

		// The listener is set on the indicator, not the pager, because the indicator takes the
		// pager's page change listener and passes events on.
		pageIndicator.setOnPageChangeListener(new ListPageChangeListener(this));
	}

	/**
	 * Display the download state of the current song.
	 */
	final void updateDownloadButton() {
		// Does nothing while downloadButton is null.
		if (downloadButton != null) {
			if (PlaybackBroadcaster.songList != null
					&& Prefs.getCurSongItem(appContext) >= 0
					&& PlaybackBroadcaster.songList.size() > Prefs
							.getCurSongItem(appContext)) {
				Song song = PlaybackBroadcaster.songList.get(Prefs
						.getCurSongItem(appContext));
				// A local song shows the action button and hides the counter. A remote song shows
				// the download button only when its status is exactly 1, and always shows its play
				// count.
				if (song.isLocal()) {
					downloadButton.setVisibility(View.VISIBLE);
					downloadButton
							.setBackgroundResource(R.drawable.button_action);
					downloadIconLayout.setVisibility(View.GONE);
					downloadCountLayout.setVisibility(View.GONE);
				} else {
					if (song.getDownloadStatus() == 1) {
						downloadButton.setVisibility(View.VISIBLE);
					} else {
						downloadButton.setVisibility(View.GONE);
					}
					downloadButton
							.setBackgroundResource(R.drawable.button_download);
					downloadIconLayout.setVisibility(View.VISIBLE);
					downloadCountLayout.setVisibility(View.VISIBLE);
					downloadCountText.setText(song.getPlayCount() + "");

				}
			} else {
				downloadButton.setVisibility(View.GONE);
				downloadIconLayout.setVisibility(View.GONE);
				downloadCountLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Refresh the data in the current queue.
	 */
	final void refreshQueue() {
		// Runs only while the stored index is below the queue size; when the queue's first song is
		// local, another refresh is scheduled.
		if (PlaybackBroadcaster.songList != null
				&& PlaybackBroadcaster.songList.size() > Prefs
						.getCurSongItem(this)) {

			queueAdapter.notifyDataSetChanged();
			if (PlaybackBroadcaster.songList.get(0).isLocal()) {
				scheduleRefresh();
			}
		}
	}

	/**
	 * Ask before downloading the given song.
	 */
	public void confirmDownload(final Song song) {
		// The message template has its DOWN_LOAD marker replaced by the song title; confirming
		// hands the song to ListSongAction.
		AlertDialogHelper.showConfirmDialog(
				this,
				getString(R.string.download_message).replace("DOWN_LOAD",
						song.getTitle()),
				getString(R.string.download_title),
				getString(R.string.yes),
				getString(R.string.cancel), new ListSongAction(this,
						song), new ListNoopAction(this), true);
	}

	/**
	 * Queue the song in the system download manager.
	 */
	public void downloadSong(Song song) throws Exception {
		// Creates the folder under the public Music directory if it is missing; the file is named
		// from the title, so a song titled Intro is saved as Intro.mp3 in that folder.
		File path = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_MUSIC), ApiConfig.listPath);
		if (!path.exists()) {
			path.mkdirs();
		}

		Uri source = Uri.parse(song.getPath());
		DownloadManager.Request request = new DownloadManager.Request(source);
		request.setDescription(song.getDescription());
		request.setTitle(getString(R.string.app_name));

		request.allowScanningByMediaScanner();
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC,
				ApiConfig.listPath + "/" + song.getTitle() + ".mp3");

		// The DownloadManager is looked up on the first download and reused after that.
		if (downloadManager == null) {
			downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		}
		downloadManager.enqueue(request);
	}

	/**
	 * songDialog is created at the end of onCreate, so this works only after onCreate has
	 * finished.
	 */
	public void showSongDialog(final Song song) {
		songDialog.setSong(song);
		songDialog.show();
	}

	public void loadSongs() {
		// Each call starts a new task; only the latest one is kept for onDestroy to cancel.
		loadTask = new LoadSongsTask(this);
		loadTask.execute();
	}

	/**
	 * init start theme
	 */
	public void applyStoredTheme() {
		int theme = Prefs.getTheme(this);
		// A negative stored theme falls back to 0, and that value is saved.
		if (theme < 0) {
			theme = 0;
			Prefs.setTheme(this, 0);
		}

		UiUtils.applyTheme(this, theme);
	}

	/**
	 * Play the current item in the queue and show the player panel.
	 */
	public void playCurrent() {
		// Position, duration and buffer are zeroed so the panel shows 0:00 until the service
		// reports new values.
		int curItem = Prefs.getCurSongItem(this);
		PlaybackBroadcaster.position = 0;
		PlaybackBroadcaster.duration = 0;
		PlaybackBroadcaster.bufferPercent = 0;

		if (curItem >= 0) {
			if (PlaybackBroadcaster.songList != null
					&& PlaybackBroadcaster.songList.size() > curItem) {
				musicPlayer.setSong(PlaybackBroadcaster.songList
						.get(curItem));
			}

			if (dragLayout.getVisibility() != View.VISIBLE) {
				dragLayout.setVisibility(View.VISIBLE);
				slidingLayout.setPanelState(PanelState.COLLAPSED);
			}

			// A stopped service is started with NEW true; a running one only gets a play
			// broadcast.
			if (!UiUtils.isServiceRunning(this,
					MediaPlayService.class.getName())) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("NEW", true);
				serviceIntent.putExtras(bundle);
				startService(serviceIntent);
			} else {
				PlaybackBroadcaster.broadcastPlay(this);
			}

			updatePlayerUi();
		} else {
			if (dragLayout.getVisibility() == View.VISIBLE) {
				dragLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back collapses an expanded or anchored panel first and leaves the screen only from the
		// collapsed or hidden state.
		if (slidingLayout != null
				&& (slidingLayout.getPanelState() == PanelState.EXPANDED || slidingLayout
						.getPanelState() == PanelState.ANCHORED)) {
			slidingLayout.setPanelState(PanelState.COLLAPSED);
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public void onClick(View v) {
		// Read once before the switch. Next wraps at the end of the queue: with 5 songs, index 4
		// goes to 0. Previous from 0 goes to 4. Each then broadcasts a stopped state and refreshes
		// the queue, and skipRunnable follows after 500 ms.
		int curItem = Prefs.getCurSongItem(appContext);
		switch (v.getId()) {
		// Play-all makes this screen's list the shared queue and starts it from the first song.
		case R.id.myImageViewFab:
			Prefs.setCurSongItem(ListSongActivity.this, 0);
			PlaybackBroadcaster.songList = songs;
			playCurrent();
			scheduleRefresh();
			break;
		case R.id.myImageButtonNext:
			if (curItem < PlaybackBroadcaster.songList.size() - 1) {
				Prefs.setCurSongItem(appContext, curItem + 1);
			} else {
				Prefs.setCurSongItem(appContext, 0);
			}

			PlaybackBroadcaster.broadcastPlayState(appContext, false);
			refreshQueue();
			handler.postDelayed(skipRunnable, 500L);
			break;

		case R.id.myImageButtonPrev:
			if (curItem > 0) {
				Prefs.setCurSongItem(appContext, curItem - 1);
			} else {
				Prefs.setCurSongItem(appContext,
						PlaybackBroadcaster.songList.size() - 1);
			}

			PlaybackBroadcaster.broadcastPlayState(appContext, false);
			refreshQueue();
			handler.postDelayed(skipRunnable, 500L);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate and setContentView so the layout inflates
		// with it.
		applyStoredTheme();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listsong);

		// check bundle
		Bundle bundle = this.getIntent().getExtras();
		database = SongDao.getInstance(this);
		// load view from bundle
		if (bundle != null) {
			albumId = bundle.getLong("ALBUM_ID");
			albumType = bundle.getInt("TYPE");
			albumTitle = bundle.getString("ALBUM");
			artist = bundle.getString("ARTIST");
			trackCount = bundle.getInt("TRACK");
		}

		else {
			// Without extras the screen closes.
			finish();
		}

		// Must be set before setupViews, because setupAdapter passes appContext to the adapter.
		appContext = this;
		createServiceIntent();

		// setup view
		setupViews();
		setupActionBar();

		registerReceiver(downloadReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		registerReceiver(playbackReceiver, new IntentFilter(
				"com.cyratra.djhot.service.BROADCAST_ACTION"));
		registerReceiver(uiUpdateReceiver, new IntentFilter(
				"com.cyratra.djhot.service.UPDATE_UI"));

		// Runs after the views and serviceIntent exist, because it uses both.
		restorePlayback();

		// Not cancellable, so it closes only through its own buttons.
		songDialog = new RingtoneDialog(this);
		songDialog.setCancelable(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each receiver registered in onCreate is unregistered exactly once here, and pending
		// work is dropped so that it does not run against this destroyed screen.
		handler.removeCallbacks(skipRunnable);
		refreshHandler.removeCallbacks(refreshRunnable);
		loadTask.cancel(true);
		unregisterReceiver(playbackReceiver);
		unregisterReceiver(downloadReceiver);
		unregisterReceiver(uiUpdateReceiver);
		if (adsView != null) {
			adsView.destroy();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean val = false;
		switch (item.getItemId()) {

		case android.R.id.home:
			// The toolbar's up arrow closes this screen.
			finish();
			val = true;
			break;
		default:
			val = super.onOptionsItemSelected(item);
			break;
		}

		return val;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The player is marked inactive while the screen is paused.
		musicPlayer.setActive(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		musicPlayer.setActive(true);
		// On return, the player becomes active again and a redraw is scheduled from the current
		// shared state.
		scheduleRefresh();
	}

}
