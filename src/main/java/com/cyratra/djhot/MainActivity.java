/*
 * Main screen with a navigation drawer that switches between discover, library and equalizer
 * sections, and a sliding-up player panel that mirrors playback. Playback runs in
 * MediaPlayService: the activity either starts the service with a "NEW" extra or sends it
 * broadcasts through PlaybackBroadcaster. The current song is the index saved in Prefs, looked up
 * in the shared PlaybackBroadcaster.songList, with the shared position, duration and buffer
 * values. Three receivers registered in onCreate and one in initTracking are unregistered in
 * onDestroy. Refreshes, drawer switches and prev/next playback are posted to handlers with short
 * delays, and onDestroy cancels them.
 */
package com.cyratra.djhot;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyratra.djhot.adapter.SongAdapter;
import com.cyratra.djhot.component.CustomTypefaceSpan;
import com.cyratra.djhot.component.MusicPlayer;
import com.cyratra.djhot.component.PlayPauseView;
import com.cyratra.djhot.component.RepeatButton;
import com.cyratra.djhot.config.ApiConfig;
import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.data.ToastHelper;
import com.cyratra.djhot.data.UiUtils;
import com.cyratra.djhot.dialog.AlertDialogHelper;
import com.cyratra.djhot.dialog.RingtoneDialog;
import com.cyratra.djhot.dialog.SleepTimerDialog;
import com.cyratra.djhot.dialog.ThemeDialog;
import com.cyratra.djhot.fragment2.DiscoverTabsFragment;
import com.cyratra.djhot.fragment2.EqualizerFragment;
import com.cyratra.djhot.fragment2.LibraryTabsFragment;
import com.cyratra.djhot.model.Song;
import com.cyratra.djhot.service.MediaPlayService;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.viewpagerindicator.CirclePageIndicator;

import indonesiamusic.ads.ad.AdManager;
import indonesiamusic.ads.network.NetworkTracker;
import indonesiamusic.ads.promo.RecommendedAppDialog;
import indonesiamusic.ads.service.gcm.RegistrationIntentService;
import indonesiamusic.ads.tracking.TrackingManager;
import indonesiamusic.ads.util.AdPreferences;
import indonesiamusic.ads.view.FbAdsView;

import java.io.File;

public class MainActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {


    private DrawerLayout drawerLayout;
    EqualizerFragment equalizerFragment;

    ListView songListView;

    public SongAdapter queueAdapter;
    private SeekBar seekBar;
    private TextView curTimeView;
    private TextView maxTimeView;
    private View mFooterView;
    private DownloadManager downloadManager;
    private ViewPager subViewPager;
    private CirclePageIndicator pageIndicator;
    LinearLayout downloadCountLayout;
    NavigationView navigationView;
    private ActionBarDrawerToggle drawerToggle;
    MenuItem recommendedAppItem;
    AdManager adManager;
    public static final String BROADCAST_ACTION = "com.cyratra.djhot.service.BROADCAST_ACTION";
    public static final String UPDATE_UI_ACTION = "com.cyratra.djhot.service.UPDATE_UI";

    android.support.v4.app.FragmentTransaction fragmentTransaction;

    ThemeDialog settingsDialog;
    SleepTimerDialog sleepTimerDialog;


    ImageButton shuffleButton;
    public MusicPlayer musicPlayer;
    android.support.v4.app.FragmentManager supportFragmentManager;
    LibraryTabsFragment libraryTabsFragment;
    DiscoverTabsFragment discoverTabsFragment;

    private LinearLayout dragPanel;

    SlidingUpPanelLayout slidingPanel;
    PlayPauseView playPauseButton;
    ImageButton downloadButton;
    Context appContext;
    TextView titleText;
    TextView downloadCountText;
    RepeatButton repeatButton;
    LinearLayout downloadIconLayout;
    MainPagerAdapter pagerAdapter;
    /**
     * Registered in initTracking for the tracking REG_COMPLETE action and unregistered in
     * onDestroy, so those two calls must stay paired.
     */
    BroadcastReceiver registrationReceiver = new RegistrationReceiver(this);
    RingtoneDialog songDialog;
    Intent serviceIntent;

    FbAdsView adsView;
    /**
     * Set by the first back press and cleared by a runnable 2000 ms later. A second press inside
     * that window reaches super.onBackPressed and leaves.
     */
    boolean backPressedOnce = false;
    private Toolbar toolbar;

    Handler handler = new Handler();

    TrackingManager trackingManager;
    /**
     * Index of the last chosen drawer section: 0 discover, 1 library, 2 equalizer, as mapped in
     * onNavigationItemSelected. The value -1 matches no section, so the first selectDrawerItem
     * call schedules a switch.
     */
    int currentIndex = -1;

    /**
     * Read from Prefs.getServiceOk in onCreate. The recommended-app menu item opens its dialog
     * only when this equals 1.
     */
    public int recommendedAppStatus;
    private RecommendedAppDialog recommendedAppDialog;

    Handler uiHandler = new Handler();
    /**
     * Posted only through scheduleUiUpdate, which removes any pending copy first; onDestroy
     * removes it as well.
     */
    Runnable uiUpdateRunnable = new NotifyRunnable(this);


    /**
     * Also starts tracking. onDestroy calls adManager.release() without a null check, so this has
     * to run during onCreate.
     */
    private void initAds() {
        adManager = new AdManager(this);
        adManager.setAdListener(new AdsListener(this));
        initTracking();


    }

    /**
     * Starts RegistrationIntentService only when the stored GCM token is empty; otherwise it does
     * nothing.
     */
    final void startRegistrationService() {
        String token = AdPreferences.getGcmToken(this);
        if (token.equals("")) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);

        }
    }

    /**
     * Registers registrationReceiver here, not in onCreate. Its unregister in onDestroy relies on
     * initAds having run.
     */
    private void initTracking() {
        trackingManager = new TrackingManager(this);

        IntentFilter regIntentFilter = new IntentFilter("iclick.com.tracking.google.REG_COMPLETE");
        registerReceiver(registrationReceiver, regIntentFilter);

        NetworkTracker networkTracker = NetworkTracker.getInstance(this);
        networkTracker.start();
    }

    // Handle if service is not playing (stopped) but the last playing ui still show
    private void restorePlaybackUi() {
        // With no running service, it starts the service with NEW=false and hides the player.
        // Otherwise the panel is shown collapsed only when the saved index fits the shared list.
        // For example, with 5 songs, index 4 shows song 4 and index 5 hides the panel.
        boolean serviceRunning = UiUtils.isServiceRunning(MainActivity.this, MediaPlayService.class.getName());
        if (!serviceRunning) {

            Bundle bundle = new Bundle();
            bundle.putBoolean("NEW", false);
            serviceIntent.putExtras(bundle);
            startService(serviceIntent);
            dragPanel.setVisibility(View.GONE);
            mFooterView.setVisibility(View.GONE);
            slidingPanel.setPanelState(PanelState.HIDDEN);
            musicPlayer.setPlay(false);

        } else if (PlaybackBroadcaster.songList != null && PlaybackBroadcaster.songList.size() >= 0) {
            boolean isCurrentItemPlayable = Prefs.getCurSongItem(this) >= 0 && Prefs.getCurSongItem(this) < PlaybackBroadcaster.songList.size();
            if (isCurrentItemPlayable) {
                dragPanel.setVisibility(View.VISIBLE);
                mFooterView.setVisibility(View.VISIBLE);
                musicPlayer.setSong(PlaybackBroadcaster.songList.get(Prefs.getCurSongItem(this)));
                slidingPanel.setPanelState(PanelState.COLLAPSED);
                updatePlaybackViews();
            } else {
                dragPanel.setVisibility(View.GONE);
                mFooterView.setVisibility(View.GONE);
                slidingPanel.setPanelState(PanelState.HIDDEN);
            }
        } else {

            dragPanel.setVisibility(View.GONE);
            mFooterView.setVisibility(View.GONE);
            slidingPanel.setPanelState(PanelState.HIDDEN);
        }
    }

    final void checkPlaylistAndRefresh() {

        // A negative saved index also passes this check; updatePlaybackViews then hides the panel.
        if (PlaybackBroadcaster.songList != null && PlaybackBroadcaster.songList.size() > Prefs.getCurSongItem(this))
            scheduleUiUpdate();
    }

    /**
     * If the button shows paused, the current song is started first, so the seek that follows is
     * sent to a service that is playing.
     */
    void playTrack(int position) {
        if (!playPauseButton.isPlaying()) {
            startPlaybackForCurrent();
        }
        PlaybackBroadcaster.broadcastSeek(this, position);

    }


    /**
     * An expanded panel is collapsed first. Selecting a new index debounces the switch by 200 ms,
     * so rapid taps trigger fragmentSwitchRunnable only once, for the last index.
     */
    private void selectDrawerItem(int index) {
        if (slidingPanel.getPanelState() == PanelState.EXPANDED) {
            slidingPanel.setPanelState(PanelState.COLLAPSED);
        }
        // Picking the section already shown only closes the drawer and posts no switch.
        if (currentIndex == index) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        } else {
            currentIndex = index;
            drawerHandler.removeCallbacks(fragmentSwitchRunnable);
            drawerHandler.postDelayed(fragmentSwitchRunnable, 200);
        }


    }


    /**
     * Loads the bold asset font on each call and spans the whole title with it, replacing the
     * item's title with the styled text.
     */
    void applyTitleFont(MenuItem item) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/bold.ttf");
        SpannableString spannableString = new SpannableString(item.getTitle());
        spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(spannableString);
    }

    //Sleep Timer Dialog
    private void showSleepTimer() {

        sleepTimerDialog.refreshRemaining();

        sleepTimerDialog.show();
    }


    /**
     * Builds the toolbar and drawer toggle. drawerToggle must exist before onPostCreate and
     * onConfigurationChanged use it.
     */
    private void setupDrawer() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        titleText = (TextView) toolbar.findViewById(R.id.myTextViewTitle);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true);


        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawerToggle = new DrawerToggle(this, this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);


        // The toggle receives drawer open and close events, which keeps the toolbar's home icon in
        // step with the drawer.
        drawerLayout.setDrawerListener(drawerToggle);


        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        drawerLayout.closeDrawer(Gravity.START);


    }

    private void setupNavigationMenu() {

        applyFontToMenu();

        // Kept so the recommended-app entry can be reached after the menu has been styled.
        recommendedAppItem = navigationView.getMenu().findItem(R.id.menuRecommendedApp);

    }

    // Apply the bold font to every menu item and sub menu item
    private void applyFontToMenu() {

        if (navigationView != null) {

            Menu m = navigationView.getMenu();

            if (m != null) {


                for (int i = 0; i < m.size(); i++) {
                    MenuItem mi = m.getItem(i);

                    SubMenu subMenu = mi.getSubMenu();

                    // Sub-menu items are styled before their parent item; items without a sub menu
                    // get only their own title styled.
                    if (subMenu != null && subMenu.size() > 0) {

                        for (int j = 0; j < subMenu.size(); j++) {

                            MenuItem subMenuItem = subMenu.getItem(j);

                            applyTitleFont(subMenuItem);

                        }
                    }

                    applyTitleFont(mi);
                }
            }
        }

    }

    // Create the player
    private void setupMusicPlayer() {

        // musicPlayer must be assigned before setupPlayerListeners attaches listeners to it.
        musicPlayer = (MusicPlayer) findViewById(R.id.myMusicPlayer);

        setupSlidingPanel();
        setupPlayerListeners();


    }


    /*
    Important method!!!, you can see the expand view and background view in this methods
     */
    private void setupSlidingPanel() {
        dragPanel = (LinearLayout) findViewById(R.id.dragView);
        mFooterView = findViewById(R.id.myViewFooter);
        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        // PanelStateListener follows slide events, and the fade click listener collapses the panel
        // when the dimmed area is tapped.
        slidingPanel.addPanelSlideListener(new PanelStateListener(this));
        slidingPanel.setFadeOnClickListener(new PanelCollapseClickListener(this));

        curTimeView = (TextView) findViewById(R.id.myTextViewCurTime);

        maxTimeView = (TextView) findViewById(R.id.myTextViewMaxTime);

        // Player buttons
        seekBar = (SeekBar) findViewById(R.id.mySeekBar);

        playPauseButton = (PlayPauseView) findViewById(R.id.myTogglePlaying);

        shuffleButton = (ImageButton) findViewById(R.id.myToggleShuffle);
        shuffleButton.setOnClickListener(new ShuffleToggleListener(this));


        repeatButton = (RepeatButton) findViewById(R.id.myRepeatButton);
        repeatButton.setOnRepeatButtonClickListener(new RepeatModeListener(this));

        // The shuffle and repeat controls start from the saved Prefs values, not from the service.
        if (Prefs.isShuffle(this)) {
            shuffleButton.setBackgroundResource(R.drawable.ic_shuffle_active);
        } else {
            shuffleButton.setBackgroundResource(R.drawable.ic_shuffle_white);
        }


        repeatButton.setRepeatMode(Prefs.getRepeatMode(this));

        // The bar is seeded only when playback is saved as active and a duration is known. For
        // example, duration 240000 and position 60000 place the thumb at a quarter.
        if (Prefs.isPlaying(this) && PlaybackBroadcaster.duration > 0) {

            seekBar.setMax(PlaybackBroadcaster.duration);
            seekBar.setProgress(PlaybackBroadcaster.position);


        }
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        playPauseButton.setOnClickListener(new PlayClickListener(this));


        // The button starts from the saved playing flag, before any broadcast arrives from the
        // service.
        if (Prefs.isPlaying(this)) {
            playPauseButton.showPlaying();
        } else {
            playPauseButton.showPaused();
        }

        // Both buttons use this activity's onClick, which tells them apart by view id.
        findViewById(R.id.myImageButtonPrev).setOnClickListener(this);

        findViewById(R.id.myImageButtonNext).setOnClickListener(this);


        //ViewPager to store controls, a songItem
        subViewPager = (ViewPager) findViewById(R.id.mySubViewPage);

        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // Pages of the mini player are shown in subViewPager, and the circle indicator follows
        // them starting at page 0.
        pagerAdapter = new MainPagerAdapter(this);
        subViewPager.setAdapter(pagerAdapter);

        pageIndicator.setViewPager(subViewPager);

        pageIndicator.setCurrentItem(0);

        pageIndicator.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Posted by selectDrawerItem after 200 ms and removed in onDestroy.
     */
    Runnable fragmentSwitchRunnable = new FragmentSwitchRunnable(this);

    /**
     * The song is read only when the saved index is within the list. A downloaded song shows the
     * action button. Otherwise the download button shows only when the status is 1, and the count
     * appears in downloadCountText.
     */
    final void updateFooterButtons() {
        // Nothing is changed until downloadButton has been assigned.
        if (downloadButton != null) {
            if (PlaybackBroadcaster.songList != null && Prefs.getCurSongItem(appContext) >= 0 && PlaybackBroadcaster.songList.size() > Prefs.getCurSongItem(appContext)) {

                Song s = PlaybackBroadcaster.songList.get(Prefs.getCurSongItem(appContext));

                if (s.isLocal()) {
                    downloadButton.setVisibility(View.VISIBLE);
                    downloadButton.setBackgroundResource(R.drawable.button_action);
                    downloadIconLayout.setVisibility(View.GONE);
                    downloadCountLayout.setVisibility(View.GONE);
                } else {

                    if (s.getDownloadStatus() == 1) {
                        downloadButton.setVisibility(View.VISIBLE);
                    } else {
                        downloadButton.setVisibility(View.GONE);
                    }
                    downloadButton.setBackgroundResource(R.drawable.button_download);
                    downloadIconLayout.setVisibility(View.VISIBLE);
                    downloadCountLayout.setVisibility(View.VISIBLE);
                    // Concatenating with an empty string passes text to setText; an int argument
                    // would be read as a resource id.
                    downloadCountText.setText(""+s.getPlayCount());
                }
            } else {
                downloadButton.setVisibility(View.GONE);
                downloadIconLayout.setVisibility(View.GONE);
                downloadCountLayout.setVisibility(View.GONE);
            }
        }
    }

    //Ensure a default repeat mode
    private void ensureDefaultSetting() {
        // A repeat mode of -1 is replaced with 0. onCreate runs this before setupMusicPlayer reads
        // the mode into repeatButton.
        if (Prefs.getRepeatMode(this) == -1) Prefs.setRepeatMode(this, 0);


    }


    private void setupPlayerListeners() {

        // Play toggles, panel taps and favourite taps from musicPlayer are handled by separate
        // listener classes that hold this activity.
        musicPlayer.setOnPlayToggleListener(new PlaybackToggleListener(this));

        musicPlayer.setPanelOnclickListener(new PanelToggleListener(this));


        musicPlayer.setFavouriteOnClickListener(new LikeClickListener(this));
    }

    final void scheduleUiUpdate() {
        // Removing before posting debounces calls. Calls at 0, 100 and 150 ms lead to a single run
        // at 350 ms.
        uiHandler.removeCallbacks(uiUpdateRunnable);
        uiHandler.postDelayed(uiUpdateRunnable, 200L);
    }


    //Create service intent
    private void createServiceIntent() {
        // Built once in onCreate and reused. restorePlaybackUi and startPlaybackForCurrent each
        // put a NEW extra on it before startService.
        try {
            serviceIntent = new Intent(this, MediaPlayService.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    final void refreshNowPlaying() {
        // Only excludes a negative index; updatePlaybackViews checks the upper bound.
        if (Prefs.getCurSongItem(this) >= 0)
            updatePlaybackViews();
    }

    //Update player views: progress, buffer, times, play/pause button and panel visibility
    final void updatePlaybackViews() {


        // The player is shown only for a valid index. With 3 songs, index 2 shows it and index 3
        // hides it.
        if (Prefs.getCurSongItem(this) >= 0 && PlaybackBroadcaster.songList != null && PlaybackBroadcaster.songList.size() > Prefs.getCurSongItem(this)) {


            musicPlayer.refresh();
            musicPlayer.setPlay(Prefs.isPlaying(this));


            // Duration and position come from the shared PlaybackBroadcaster fields, which
            // startPlaybackForCurrent resets to 0 for a new song.
            seekBar.setMax(PlaybackBroadcaster.duration);
            seekBar.setProgress(PlaybackBroadcaster.position);
            // bufferPercent is a percentage of duration. For example, 50 with 240000 gives a
            // secondary progress of 120000.
            seekBar.setSecondaryProgress((PlaybackBroadcaster.bufferPercent * PlaybackBroadcaster.duration) / 100);
            // Values are divided by 1000 before formatting, so 240000 becomes 240.
            maxTimeView.setText(UiUtils.formatDuration(PlaybackBroadcaster.duration / 1000));
            curTimeView.setText(UiUtils.formatDuration(PlaybackBroadcaster.position / 1000));




            // showPlaying() or showPaused() is called only when the button state differs.
            if (Prefs.isPlaying(this)) {
                if (!playPauseButton.isPlaying()) {
                    playPauseButton.showPlaying();
                }

            } else {
                if (playPauseButton.isPlaying()) {
                    playPauseButton.showPaused();
                }
            }

            // The panel is collapsed only when it was hidden, so a refresh does not close a panel
            // the user has expanded.
            if (dragPanel.getVisibility() != View.VISIBLE) {
                dragPanel.setVisibility(View.VISIBLE);
                mFooterView.setVisibility(View.VISIBLE);
                slidingPanel.setPanelState(PanelState.COLLAPSED);
            }
        } else {
            if (dragPanel.getVisibility() == View.VISIBLE) {
                dragPanel.setVisibility(View.GONE);
                mFooterView.setVisibility(View.GONE);
                slidingPanel.setPanelState(PanelState.HIDDEN);
            }
        }


        // Runs on both branches, so the footer buttons follow whether the panel is shown or
        // hidden.
        updateFooterButtons();
    }


    public void showDownloadConfirm(Song item) {

        // The DOWN_LOAD placeholder in the resource text is replaced with the song title.
        // SongAction handles the positive button and NoopAction handles cancel.
        String message = getString(R.string.download_message).replace("DOWN_LOAD", item.getTitle());
        AlertDialogHelper.showConfirmDialog(this, message, getString(R.string.download_title), getString(R.string.yes), getString(R.string.cancel), new SongAction(this, item), new NoopAction(this), true);

    }


    // Process when click menu
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each branch falls through to closing the drawer. Returning true tells NavigationView to
        // show the item as selected.
        int itemId = item.getItemId();

        if (itemId == R.id.menuEqualizer) {
            selectDrawerItem(2);

        } else if (itemId == R.id.menuMyMusic) {
            selectDrawerItem(1);

        } else if (itemId == R.id.menuDiscover) {
            selectDrawerItem(0);
        } else if (itemId == R.id.menuSettings) {
            settingsDialog.show();
        } else if (itemId == R.id.menuSleepTimer) {
            showSleepTimer();
        } else if (itemId == R.id.menuShare) {
            UiUtils.shareText(this, getString(R.string.share), getString(R.string.application_url) + getPackageName());
        } else if (itemId == R.id.menuRate) {
            UiUtils.openStoreListing(this, getPackageName());
        } else if (itemId == R.id.menuRecommendedApp) {

            // When the status is anything other than 1, choosing this item only closes the drawer.
            if (recommendedAppStatus==1){
                recommendedAppDialog.show();
                recommendedAppDialog.loadApps();

            }
        }

        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Creates the public Music/listPath folder if it is missing, then queues a DownloadManager
     * request saved as <title>.mp3 in that folder. The title is used as the file name unchanged.
     * The manager is fetched once and then reused.
     */
    public void downloadSong(Song item) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), ApiConfig.listPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        Uri source = Uri.parse(item.getPath());
        DownloadManager.Request request = new DownloadManager.Request(source);
        request.setDescription(item.getDescription());
        request.setTitle(getString(R.string.app_name));

        request.allowScanningByMediaScanner();

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC,
                ApiConfig.listPath + "/" + item.getTitle() + ".mp3");


        if (downloadManager == null) {
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        }

        downloadManager.enqueue(request);

    }

    /**
     * Registered in onCreate for DownloadManager's completion broadcast.
     */
    private BroadcastReceiver downloadReceiver = new NoopReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Every receiver registered in onCreate and initTracking is unregistered here.
        // Unregistering one that was never registered throws IllegalArgumentException.
        unregisterReceiver(broadcastReceiver);
        unregisterReceiver(downloadReceiver);
        unregisterReceiver(uiReceiver);

        unregisterReceiver(registrationReceiver);
        // Pending work would otherwise run against this destroyed screen.
        handler.removeCallbacks(playbackRunnable);
        uiHandler.removeCallbacks(uiUpdateRunnable);
        drawerHandler.removeCallbacks(fragmentSwitchRunnable);

        adManager.release();

        if (adsView != null) {
            adsView.destroy();
        }

    }


    Handler drawerHandler = new Handler();


    @Override
    protected void onPause() {
        super.onPause();
        // The player is marked inactive while paused; onResume sets it back.
        musicPlayer.setActive(false);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after restore makes the toggle icon match whether the drawer was left open.
        drawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        musicPlayer.setActive(true);
        // The panel is rebuilt from the service state first, then a debounced full refresh is
        // queued.
        restorePlaybackUi();
        scheduleUiUpdate();
    }

    public void showSongDialog(Song item) {

        songDialog.setSong(item);
        songDialog.show();


    }

    /**
     * A negative saved theme is stored as 0. The theme must be applied before super.onCreate for
     * it to affect the inflated views.
     */
    public void applyStoredTheme() {

        //Current theme
        int theme = Prefs.getTheme(this);
        if (theme < 0) {
            theme = 0;
            Prefs.setTheme(this, 0);
        }

        UiUtils.applyTheme(this, theme);
    }

    private BroadcastReceiver broadcastReceiver = new UpdateReceiver(this);

    private BroadcastReceiver uiReceiver = new RefreshReceiver(this);
    /**
     * Clears the shared position, duration and buffer first, so the previous song's progress is
     * not shown. A valid index shows the panel and starts playback; a negative index hides the
     * panel.
     */
    public void startPlaybackForCurrent() {
        //Start the current song at first time
        final int curId = Prefs.getCurSongItem(this);
        PlaybackBroadcaster.position = 0;
        PlaybackBroadcaster.duration = 0;
        PlaybackBroadcaster.bufferPercent = 0;
        if (curId >= 0) {

            if (PlaybackBroadcaster.songList != null && PlaybackBroadcaster.songList.size() > 0) {
                if (curId < PlaybackBroadcaster.songList.size()) {
                    musicPlayer.setSong(PlaybackBroadcaster.songList.get(curId));
                }

            }
            if (dragPanel.getVisibility() != View.VISIBLE) {
                dragPanel.setVisibility(View.VISIBLE);
                mFooterView.setVisibility(View.VISIBLE);
                slidingPanel.setPanelState(PanelState.COLLAPSED);
            }


            // A stopped service is started with NEW=true; a running one is told to play by
            // broadcast.
            if (!UiUtils.isServiceRunning(MainActivity.this, MediaPlayService.class.getName())) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("NEW", true);
                serviceIntent.putExtras(bundle);
                startService(serviceIntent);


            } else {
                PlaybackBroadcaster.broadcastPlay(this);
            }


            updatePlaybackViews();

        } else {
            if (dragPanel.getVisibility() == View.VISIBLE) {
                dragPanel.setVisibility(View.GONE);
                mFooterView.setVisibility(View.GONE);
                slidingPanel.setPanelState(PanelState.HIDDEN);

            }
        }
    }

    @Override
    public void onBackPressed() {

        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            //Check if double back and expand, home, and finally exit
            if (backPressedOnce) {
                super.onBackPressed();
            } else {
                // When the panel is expanded or anchored, back collapses it and does not arm the
                // exit. Otherwise the first press shows a toast and arms the exit for 2000 ms.
                if (slidingPanel == null || (slidingPanel.getPanelState() != PanelState.EXPANDED && slidingPanel.getPanelState() != PanelState.ANCHORED)) {
                    backPressedOnce = true;
                    ToastHelper.getInstance(this).showMessage(getString(R.string.msg_press_back_press_again));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backPressedOnce = false;
                        }
                    }, 2000L);
                } else {
                    slidingPanel.setPanelState(PanelState.COLLAPSED);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {

        // Prev and next wrap around the shared list: with 5 songs, prev from 0 gives 4 and next
        // from 4 gives 0. The new index is saved, a play state of false is broadcast, the UI is
        // refreshed, and playback runs after 500 ms.
        int id = Prefs.getCurSongItem(appContext);
        switch (v.getId()) {
            case R.id.myImageButtonPrev:

                id = id > 0 ? id - 1 : PlaybackBroadcaster.songList.size() - 1;

                Prefs.setCurSongItem(appContext, id);
                PlaybackBroadcaster.broadcastPlayState(appContext, false);
                checkPlaylistAndRefresh();
                handler.postDelayed(playbackRunnable, 500L);


                break;

            case R.id.myImageButtonNext:

                id = id < (PlaybackBroadcaster.songList.size() - 1) ? id + 1 : 0;

                Prefs.setCurSongItem(appContext, id);
                PlaybackBroadcaster.broadcastPlayState(appContext, false);
                checkPlaylistAndRefresh();

                handler.postDelayed(playbackRunnable, 500L);

                break;
        }
    }

    /**
     * Posted 500 ms after prev and next; onDestroy removes it.
     */
    Runnable playbackRunnable = new PlaybackRunnable(this);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // The theme is applied before super.onCreate so setContentView inflates with it.
        applyStoredTheme();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);


        // Listeners and Prefs calls reach this activity through appContext.
        appContext = this;

        ensureDefaultSetting();

        createServiceIntent();

        setupDrawer();

        setupMusicPlayer();


        // The receivers are registered after setupMusicPlayer, so a broadcast cannot reach views
        // that are not bound yet.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


        registerReceiver(uiReceiver, new IntentFilter(UPDATE_UI_ACTION));

        registerReceiver(broadcastReceiver, new IntentFilter(BROADCAST_ACTION));

        // The status is read before the menu is set up, so the recommended-app item uses the saved
        // value.
        recommendedAppStatus = Prefs.getServiceOk(this);

        recommendedAppDialog = new RecommendedAppDialog(this, new TitleListener(this));


        setupNavigationMenu();


        songDialog = new RingtoneDialog(this);
        songDialog.setCancelable(false);


        sleepTimerDialog = new SleepTimerDialog(this);


        initAds();


        settingsDialog = new ThemeDialog(this);
        settingsDialog.setThemeListener(new ThemeChangeListener(this));

        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();

        // Resetting to -1 lets selectDrawerItem(0) schedule the discover section 200 ms later; the
        // first menu item is checked to match.
        currentIndex = -1;
        selectDrawerItem(0);

        navigationView.getMenu().getItem(0).setChecked(true);

    }

}
