/*
 * Plays the shared song list through a single MediaPlayer, picking the track by the index stored
 * in Prefs. Start commands and the notification, headset and seek broadcasts drive it:
 * playCurrentSong leads to startPlayback, whose prepareAsync ends in onPrepared starting audio,
 * while ConnectionTimeoutTask acts if preparing takes longer than ten seconds. updateProgress
 * copies position and duration into the static PlaybackBroadcaster fields, and onCompletion and
 * playNextTrack read them to decide whether a track really played and what comes next. The play
 * state is mirrored in Prefs, in the ongoing foreground notification and, where enabled, in a
 * RemoteControlClient.
 */
package com.cyratra.djhot.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RemoteViews;

import com.cyratra.djhot.MainActivity;
import com.cyratra.djhot.R;
import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.data.ToastHelper;
import com.cyratra.djhot.model.Song;
import com.cyratra.djhot.reciever.NotificationBroadcast;

import indonesiamusic.ads.network.NetworkUtil;

import java.io.IOException;
import java.util.Random;

public class MediaPlayService extends Service
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener,
        AudioManager.OnAudioFocusChangeListener {

    /**
     * Set in onCreate from MusicLibrary.supportsRemoteControl(); every RemoteControlClient update
     * checks it first.
     */
    private static boolean remoteControlEnabled = false;
    MediaPlayer mediaPlayer;

    private ComponentName mediaButtonReceiver;
    private RemoteControlClient remoteControlClient;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;

    AudioManager audioManager;
    /**
     * Milliseconds that scheduleProgressUpdate waits before posting progressRunnable.
     */
    private final int progressUpdateDelay = 1000;
    final Handler progressHandler = new Handler();
    /**
     * Milliseconds, so 10 s, between prepareAsync and ConnectionTimeoutTask running.
     */
    private final int connectionTimeout = 10000;
    Handler timeoutHandler = new Handler();
    /**
     * Set by PhoneListener only when a call paused playback, so that only that pause is undone
     * when the call ends.
     */
    boolean pausedByCall = false;
    /**
     * Static and public so ConnectionTimeoutTask can read it; it is false from startPlayback until
     * onPrepared.
     */
    public static boolean prepared = false;

    int playMode = 1;

    /**
     * Kept as one instance so removeCallbacks can cancel the pending post.
     */
    Runnable connectionTimeoutTask = new ConnectionTimeoutTask(this);

    /**
     * Created with the service but registered only in onStartCommand and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver previousReceiver = new PreviousReceiver(this);
    private BroadcastReceiver nextReceiver = new NextReceiver(this);
    private BroadcastReceiver deleteReceiver = new DeleteReceiver(this);
    private BroadcastReceiver playReceiver = new PlayReceiver(this);
    private BroadcastReceiver pauseReceiver = new PauseReceiver(this);
    private Runnable progressRunnable = new ProgressRunnable(this);
    private BroadcastReceiver seekBarReceiver = new SeekBarReceiver(this);
    private BroadcastReceiver headsetReceiver = new HeadsetReceiver(this);
    /**
     * Holds the artwork last handed to the remote control client; recycled in onDestroy.
     */
    Bitmap albumArt;

    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        // Percent of the stream buffered, 0 to 100, kept for other code to read.
        PlaybackBroadcaster.bufferPercent = percent;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // The player is null only after onDestroy has released it.
        if (this.mediaPlayer == null) {
            PlaybackBroadcaster.position = 0;
            PlaybackBroadcaster.duration = 0;
            PlaybackBroadcaster.bufferPercent = 0;
            this.shutdown();
        } else if (PlaybackBroadcaster.songList != null && PlaybackBroadcaster.songList.size() != 0) {
            Song song = PlaybackBroadcaster.songList.get(Prefs.getCurSongItem(this));
            // Position and duration above zero mean updateProgress saw the track playing, so only
            // a track that actually played is reported.
            if (song != null && PlaybackBroadcaster.position > 0 && PlaybackBroadcaster.duration > 0) {
                PlaybackBroadcaster.reportPlay(song);
            }
            this.playNextTrack();
        } else {
            PlaybackBroadcaster.position = 0;
            PlaybackBroadcaster.duration = 0;
            PlaybackBroadcaster.bufferPercent = 0;
            this.shutdown();
        }
    }

    @Override
    public void onCreate() {
        // The player must exist before onStartCommand, which calls reset on it at once.
        this.initMediaPlayer();
        this.audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        remoteControlEnabled = MusicLibrary.supportsRemoteControl();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 1 is sent whenever loading ends (prepared, error, timeout), pairing with the 0 that
        // startPlayback and seekFromIntent send when it begins.
        PlaybackBroadcaster.broadcastBuffer(this, 1);
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

        this.cancelNotification();
        this.unregisterReceivers();
        this.unregisterReceiver(this.seekBarReceiver);
        this.progressHandler.removeCallbacks(this.progressRunnable);

        this.unregisterReceiver(headsetReceiver);
        this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
        this.audioManager.abandonAudioFocus(this);
        // RemoteControlClient exists only from Ice Cream Sandwich on, so it is unregistered only
        // there.
        if (this.remoteControlClient != null && this.audioManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.audioManager.unregisterRemoteControlClient(this.remoteControlClient);
        }
        if (this.albumArt != null) {
            this.albumArt.recycle();
            this.albumArt = null;
        }
    }

    /**
     * Handles MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_SERVER_DIED the same way. The toast
     * depends on whether the network is up. Returning false makes MediaPlayer call onCompletion
     * next.
     */
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        // Error codes other than these two skip both branches and go straight to returning false.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                PlaybackBroadcaster.broadcastBuffer(this, 1);
                if (NetworkUtil.getInstance(this).isConnected())
                    ToastHelper.getInstance(this).showMessage(getString(R.string.error_file));
                else
                    ToastHelper.getInstance(this).showMessage(getString(R.string.network_not_available));
                prepared = false;
                Prefs.setPlayStatus(this, false);
                PlaybackBroadcaster.broadcastUpdateUi(this);
                this.stopPlayer();
                PlaybackBroadcaster.broadcastPause(this);
                updateNotification();
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                PlaybackBroadcaster.broadcastBuffer(this, 1);
                if (NetworkUtil.getInstance(this).isConnected())
                    ToastHelper.getInstance(this).showMessage(getString(R.string.error_file));
                else
                    ToastHelper.getInstance(this).showMessage(getString(R.string.network_not_available));
                prepared = false;
                Prefs.setPlayStatus(this, false);
                PlaybackBroadcaster.broadcastUpdateUi(this);
                this.stopPlayer();
                PlaybackBroadcaster.broadcastPause(this);
                updateNotification();
                break;
        }

        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        // Holds playback while the stream buffers.
        switch (what) {
            // Returning true marks the info event as handled.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.pause();
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                this.mediaPlayer.start();
        }

        return true;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Lets resumePlayback call start() and stops ConnectionTimeoutTask from acting.
        prepared = true;
        // The player has reached the Prepared state here, so start() is valid.
        this.mediaPlayer.start();
        if (remoteControlEnabled && this.remoteControlClient != null) {
            this.updateRemoteMetadata();
            this.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
        }
        PlaybackBroadcaster.broadcastBuffer(this, 1);
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
        if (!player.isPlaying()) {
            this.resumePlayback();
        }
    }

    /**
     * Registers listeners and receivers on the first start command. Playback begins only when the
     * intent carries NEW=true. START_STICKY can restart the service with a null intent, which only
     * resets the player.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean isNew;
        if (remoteControlEnabled) {
            // Runs on every start command; registerMediaButton creates the client only once.
            this.registerMediaButton();
        }

        // Registered on the first start command only, so a later one does not register the same
        // receivers and listener again; onDestroy unregisters them.
        if (this.phoneStateListener == null) {
            this.registerPhoneListener();
            this.registerReceiver(this.headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
            this.registerReceivers();
            this.registerReceiver(this.seekBarReceiver, new IntentFilter("com.cyratra.djhot.service.BROADCAST_SEEKBAR"));
        }
        // Every start command returns the player to the Idle state, dropping any loaded source.
        this.mediaPlayer.reset();
        this.scheduleProgressUpdate();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // A missing NEW key reads as false, so playback does not start.
                isNew = extras.getBoolean("NEW");
                if (isNew) {
                    this.playCurrentSong();
                }
            }
        }

        return Service.START_STICKY;
    }

    private void startPlayback(String url) {
        // duration is zeroed so a completion before updateProgress runs is not counted as
        // played.
        PlaybackBroadcaster.duration = 0;
        // The play status and notification are updated before loading so the UI shows playing
        // while the stream prepares.
        Prefs.setPlayStatus(this, true);
        this.updateNotification();
        this.mediaPlayer.stop();
        this.mediaPlayer.reset();
        try {
            this.mediaPlayer.setDataSource(url);
            this.mediaPlayer.prepareAsync();
            // Listener callbacks arrive through the main looper, so onPrepared cannot run before
            // this method returns and overwrite this value.
            prepared = false;
            PlaybackBroadcaster.broadcastBuffer(this, 0);
            // Armed only after prepareAsync has been accepted.
            this.scheduleConnectionTimeout();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            // A bad URL or an I/O failure ends the service.
            this.shutdown();
        }

    }

    /**
     * Plays the song at the stored index when it is inside the list. For example, with 3 songs an
     * index of 3 shuts the service down, while a null entry at a valid index does nothing.
     */
    final void playCurrentSong() {
        int curSong = Prefs.getCurSongItem(this);
        if (PlaybackBroadcaster.songList != null && curSong >= 0 && curSong < PlaybackBroadcaster.songList.size()) {
            Song song = PlaybackBroadcaster.songList.get(curSong);
            if (song != null)
                this.startPlayback(song.getPath());
        } else {
            this.shutdown();
        }
    }

    /**
     * stopSelf leads to onDestroy, which releases the player and unregisters the receivers, so
     * nothing should use the service after this.
     */
    final void shutdown() {
        Prefs.setPlayStatus(this, false);
        PlaybackBroadcaster.broadcastPause(this);
        PlaybackBroadcaster.broadcastAction(this);
        this.cancelNotification();
        this.stopSelf();
    }

    /**
     * Chooses what follows a completed track. Repeat mode 2 replays it with seekTo(0), shuffle
     * picks a random index, and otherwise the next index is used; at the end of the list, repeat
     * mode 1 wraps to index 0 and any other mode pauses. For example, with 5 songs and index 4,
     * repeat 1 plays index 0 and repeat 0 pauses.
     */
    private void playNextTrack() {
        int repeat = Prefs.getRepeatMode(this);
        boolean shuffle = Prefs.isShuffle(this);
        int curSong = Prefs.getCurSongItem(this);
        int total = PlaybackBroadcaster.songList.size();
        // Stays 0 when the list has one song, so shuffle replays index 0.
        int nextSong = 0;
        // Zero values mean the track never played, as when onError returns false and startPlayback
        // had zeroed duration. This pauses instead of skipping on through the list.
        if (PlaybackBroadcaster.position > 0 && PlaybackBroadcaster.duration > 0) {
            // Cleared so the next completion again needs fresh progress from updateProgress.
            PlaybackBroadcaster.position = 0;
            PlaybackBroadcaster.duration = 0;
            PlaybackBroadcaster.bufferPercent = 0;
            if (repeat == 2) {
                this.mediaPlayer.seekTo(0);
                PlaybackBroadcaster.broadcastAction(this);
                PlaybackBroadcaster.broadcastUpdateUi(this);
            } else if (shuffle) {
                if (total > 1)
                    nextSong = (new Random()).nextInt(total);
                Prefs.setCurSongItem(this, nextSong);
                this.playCurrentSong();
                PlaybackBroadcaster.broadcastAction(this);
                PlaybackBroadcaster.broadcastUpdateUi(this);
            } else if (curSong < total - 1) {
                Prefs.setCurSongItem(this, curSong + 1);
                this.playCurrentSong();
                PlaybackBroadcaster.broadcastAction(this);
                PlaybackBroadcaster.broadcastUpdateUi(this);
            } else if (repeat == 1) {
                Prefs.setCurSongItem(this, 0);
                this.playCurrentSong();
                PlaybackBroadcaster.broadcastAction(this);
                PlaybackBroadcaster.broadcastUpdateUi(this);
            } else {
                this.pausePlayback();
                Prefs.setPlayStatus(this, false);
                PlaybackBroadcaster.broadcastPause(this);
                PlaybackBroadcaster.broadcastAction(this);
                PlaybackBroadcaster.broadcastUpdateUi(this);
            }
        } else {
            this.pausePlayback();
            Prefs.setPlayStatus(this, false);
            PlaybackBroadcaster.broadcastPause(this);
            PlaybackBroadcaster.broadcastAction(this);
            PlaybackBroadcaster.broadcastUpdateUi(this);
        }
    }

    private void cancelNotification() {
        ((NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(9911);
    }

    /**
     * Called once from onStartCommand; onDestroy stops it with LISTEN_NONE.
     */
    private void registerPhoneListener() {
        this.telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        this.phoneStateListener = new PhoneListener(this);
        this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Every player callback is routed to this service.
     */
    private void initMediaPlayer() {
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnInfoListener(this);
        this.mediaPlayer.setOnBufferingUpdateListener(this);
        this.mediaPlayer.setOnSeekCompleteListener(this);
        this.mediaPlayer.setOnInfoListener(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    final void updateNotification() {
        int curSong = Prefs.getCurSongItem(this);
        String songName = PlaybackBroadcaster.songList.get(curSong).getTitle();
        String albumName = PlaybackBroadcaster.songList.get(curSong).getAlbum();
        Intent intent = new Intent(this, MainActivity.class);
        Bundle b = new Bundle();
        // Opening the activity from the notification carries NEW=false.
        b.putBoolean("NEW", false);
        intent.putExtras(b);
        // The request code is a random value from 0 to 99.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) (Math.random() * 100), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.custom_notification);
        RemoteViews bigViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.big_notification);

        Notification mNotification = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(pendingIntent)
                .build();
        bindNotificationButtons(contentView);
        bindNotificationButtons(bigViews);
        mNotification.contentView = contentView;
        // bigContentView is set only where supported, and each later use repeats the same check.
        if (MusicLibrary.supportsBigContentView())
            mNotification.bigContentView = bigViews;
        // Shows Pause while Prefs says playing and Play otherwise, so that only one of the two
        // buttons is visible.
        if (Prefs.isPlaying(this)) {
            mNotification.contentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
            mNotification.contentView.setViewVisibility(R.id.btnPlay, View.GONE);
        } else {
            mNotification.contentView.setViewVisibility(R.id.btnPause, View.GONE);
            mNotification.contentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
        }
        if (MusicLibrary.supportsBigContentView()) {
            if (Prefs.isPlaying(this)) {
                mNotification.bigContentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
                mNotification.bigContentView.setViewVisibility(R.id.btnPlay, View.GONE);
            } else {
                mNotification.bigContentView.setViewVisibility(R.id.btnPause, View.GONE);
                mNotification.bigContentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
            }
        }
        mNotification.contentView.setTextViewText(R.id.textSongName, songName);
        mNotification.contentView.setTextViewText(R.id.textAlbumName, albumName);
        if (MusicLibrary.supportsBigContentView()) {
            mNotification.bigContentView.setTextViewText(R.id.textSongName, songName);
            mNotification.bigContentView.setTextViewText(R.id.textAlbumName, albumName);
        }
        // Ongoing notifications cannot be swiped away; the delete button is the route to
        // DeleteReceiver.
        mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
        startForeground(9911, mNotification);
    }

    /**
     * These action strings must match the intents built in bindNotificationButtons.
     */
    private void registerReceivers() {
        this.registerReceiver(this.previousReceiver, new IntentFilter("com.cyratra.djhot.service.NOTIFY_PREVIOUS"));
        this.registerReceiver(this.nextReceiver, new IntentFilter("com.cyratra.djhot.service.NOTIFY_NEXT"));
        this.registerReceiver(this.playReceiver, new IntentFilter("com.cyratra.djhot.service.NOTIFY_PLAY"));
        this.registerReceiver(this.deleteReceiver, new IntentFilter("com.cyratra.djhot.service.NOTIFY_DELETE"));
        this.registerReceiver(this.pauseReceiver, new IntentFilter("com.cyratra.djhot.service.NOTIFY_PAUSE"));
    }

    /**
     * Must only run after registerReceivers, since unregistering a receiver that was never
     * registered throws.
     */
    private void unregisterReceivers() {
        this.unregisterReceiver(this.previousReceiver);
        this.unregisterReceiver(this.pauseReceiver);
        this.unregisterReceiver(this.playReceiver);
        this.unregisterReceiver(this.nextReceiver);
        this.unregisterReceiver(this.deleteReceiver);
    }

    final void scheduleProgressUpdate() {
        // Removing first leaves at most one pending post, even when onStartCommand and
        // PlayReceiver both schedule it.
        this.progressHandler.removeCallbacks(this.progressRunnable);
        this.progressHandler.postDelayed(this.progressRunnable, this.progressUpdateDelay);
    }

    /**
     * Copies position and duration only while playing, so a pause keeps the last values. It
     * restores the playing status if Prefs disagrees, for example after buffering restarted the
     * player. Any exception, such as an IllegalStateException from a released player, shuts the
     * service down.
     */
    final void updateProgress() {
        try {
            if (this.mediaPlayer != null) {
                if (this.mediaPlayer.isPlaying()) {
                    PlaybackBroadcaster.position = this.mediaPlayer.getCurrentPosition();
                    PlaybackBroadcaster.duration = this.mediaPlayer.getDuration();
                    if (!Prefs.isPlaying(this)) {
                        Prefs.setPlayStatus(this, true);
                    }
                    PlaybackBroadcaster.broadcastAction(this);
                }
            } else {
                this.shutdown();
            }
        } catch (Exception ignored) {
            this.shutdown();
        }
    }

    final void pauseOrStop() {
        Prefs.setPlayStatus(this, false);
        // Pauses when the stored index is at most the last index. For example, with 3 songs index
        // 2 pauses (2 >= 2), while index 3 shuts down.
        if (PlaybackBroadcaster.songList != null && PlaybackBroadcaster.songList.size() - 1 >= Prefs.getCurSongItem(this)) {
            this.pausePlayback();
            PlaybackBroadcaster.broadcastUpdateUi(this);
            PlaybackBroadcaster.broadcastPause(this);
        } else {
            this.shutdown();
        }
    }

    private void scheduleConnectionTimeout() {
        // Cancels the old post so each track gets the full delay from its own prepareAsync, even
        // after a quick skip.
        this.timeoutHandler.removeCallbacks(this.connectionTimeoutTask);
        this.timeoutHandler.postDelayed(this.connectionTimeoutTask, this.connectionTimeout);
    }

    @SuppressLint("NewApi")
    private void registerMediaButton() {
        // The media button receiver class comes from NotificationBroadcast.
        this.mediaButtonReceiver = new ComponentName(getApplicationContext(), (new NotificationBroadcast()).getReceiverClass());

        try {
            // The client is created and registered only once; the transport flags are set again on
            // every call.
            if (this.remoteControlClient == null) {
                this.audioManager.registerMediaButtonEventReceiver(this.mediaButtonReceiver);
                Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaButtonIntent.setComponent(this.mediaButtonReceiver);
                PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
                this.remoteControlClient = new RemoteControlClient(mediaPendingIntent);
                this.audioManager.registerRemoteControlClient(this.remoteControlClient);
            }

            this.remoteControlClient.setTransportControlFlags(189);
        } catch (Exception e) {
        }

    }

    @SuppressLint("NewApi")
    private void updateRemoteMetadata() {
        if (this.remoteControlClient != null) {
            // Passing true clears earlier metadata. The album name goes under both the album and
            // the artist key.
            RemoteControlClient.MetadataEditor editor = this.remoteControlClient.editMetadata(true);
            Song currentSong = PlaybackBroadcaster.songList.get(Prefs.getCurSongItem(this));
            editor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, currentSong.getAlbum());
            editor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, currentSong.getAlbum());
            editor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, currentSong.getTitle());
            // The artwork is always the bundled default drawable.
            this.albumArt = BitmapFactory.decodeResource(getResources(), R.drawable.bg_default_albulm);
            if (this.albumArt != null) {
                editor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, this.albumArt);
                editor.apply();
            }

            // Requests audio focus every time the metadata changes.
            this.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

    }

    /**
     * onError and ConnectionTimeoutTask clear prepared before calling this, so a later
     * resumePlayback reloads the track through playCurrentSong rather than calling start() on a
     * stopped player.
     */
    public void stopPlayer() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }

        if (remoteControlEnabled && this.remoteControlClient != null) {
            this.updateRemoteMetadata();
            this.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
        }

    }

    public void seekFromIntent(Intent i) {
        // The position is in milliseconds and defaults to 0 when the extra is missing.
        int seekPos = i.getIntExtra("AUDIO_SEEK_POS", 0);
        // Seeks are ignored while paused; while playing, progress updates pause during the seek
        // and are scheduled again afterwards.
        if (this.mediaPlayer.isPlaying()) {
            PlaybackBroadcaster.broadcastBuffer(this, 0);
            this.progressHandler.removeCallbacks(this.progressRunnable);
            this.mediaPlayer.seekTo(seekPos);
            this.scheduleProgressUpdate();
        }
    }

    /**
     * Each button gets a broadcast for its own action. All use request code 0, but the actions
     * differ, so each PendingIntent is distinct and FLAG_UPDATE_CURRENT refreshes it.
     */
    public void bindNotificationButtons(RemoteViews contentView) {
        Intent deleteIntent = new Intent("com.cyratra.djhot.service.NOTIFY_DELETE");
        Intent previousIntent = new Intent("com.cyratra.djhot.service.NOTIFY_PREVIOUS");
        Intent nextIntent = new Intent("com.cyratra.djhot.service.NOTIFY_NEXT");
        Intent playIntent = new Intent("com.cyratra.djhot.service.NOTIFY_PLAY");
        Intent pauseIntent = new Intent("com.cyratra.djhot.service.NOTIFY_PAUSE");

        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, previousIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.btnPrevious, pendingIntent);

        pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.btnDelete, pendingIntent);

        pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.btnNext, pendingIntent);

        pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.btnPlay, pendingIntent);

        pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.btnPause, pendingIntent);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void resumePlayback() {
        if (this.mediaPlayer != null) {
            if (!this.mediaPlayer.isPlaying()) {
                Prefs.setPlayStatus(this, true);
                if (prepared) {
                    this.mediaPlayer.start();
                    if (remoteControlEnabled && this.remoteControlClient != null) {
                        this.updateRemoteMetadata();
                        this.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
                    }
                    this.updateNotification();
                } else {
                    this.playCurrentSong();
                }
            }
        } else {
            this.shutdown();
        }

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void pausePlayback() {
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
                if (remoteControlEnabled && this.remoteControlClient != null) {
                    this.updateRemoteMetadata();
                    this.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
                }
                Prefs.setPlayStatus(this, false);
                this.updateNotification();
            }
        } else {
            this.shutdown();
        }

    }
}
