package com.cyratra.djhot.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyratra.djhot.R;
import com.cyratra.djhot.callback.BoolCallback;
import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.Prefs;
import com.cyratra.djhot.database.SongDao;
import com.cyratra.djhot.model.Song;

/**
 * Player bar of the sliding panel (layout music_player): the current song's title and artist,
 * a play toggle in MODE_CONTROL and a like button in MODE_INFOR. A tap on the bar runs the panel
 * listener. The like button toggles the current song's liked flag, stores the song in SongDao
 * (or deletes it when unliked) and then runs the favourite listener.
 */
public class MusicPlayer extends FrameLayout implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private final TextView titleText;
    private final TextView artistText;
    private final CheckBox playToggle;
    private final View likeButton;
    private BoolCallback playListener;
    private View.OnClickListener favouriteListener;

    public MusicPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.music_player, this, true);
        titleText = (TextView) findViewById(R.id.myTextViewPlayerTitle);
        artistText = (TextView) findViewById(R.id.myTextViewPlayerArtist);
        playToggle = (CheckBox) findViewById(R.id.myTogglePlayerPlay);
        likeButton = findViewById(R.id.myImageButtonLike);
        playToggle.setOnCheckedChangeListener(this);
        likeButton.setOnClickListener(this);
    }

    /**
     * Receives true when the user turns the toggle to play, false to pause.
     */
    public void setOnPlayToggleListener(BoolCallback listener) {
        playListener = listener;
    }

    public void setPanelOnclickListener(View.OnClickListener listener) {
        findViewById(R.id.myLayoutPlayerInfo).setOnClickListener(listener);
    }

    /**
     * Runs after the like button has stored the new liked flag.
     */
    public void setFavouriteOnClickListener(View.OnClickListener listener) {
        favouriteListener = listener;
    }

    public void setState(PlayerMode mode) {
        playToggle.setVisibility(mode == PlayerMode.MODE_CONTROL ? VISIBLE : GONE);
        likeButton.setVisibility(mode == PlayerMode.MODE_INFOR ? VISIBLE : GONE);
    }

    /**
     * The title scrolls (marquee) only while active, that is while the activity is resumed.
     */
    public void setActive(boolean active) {
        titleText.setSelected(active);
    }

    /**
     * Shows the play state without calling the toggle listener.
     */
    public void setPlay(boolean playing) {
        playToggle.setOnCheckedChangeListener(null);
        playToggle.setChecked(playing);
        playToggle.setOnCheckedChangeListener(this);
    }

    public void setSong(Song song) {
        titleText.setText(song.getTitle());
        artistText.setText(song.getArtist());
        likeButton.setSelected(song.isLiked());
    }

    /**
     * Shows the current song of the queue; the saved index must lie within songList.
     */
    public void refresh() {
        setSong(PlaybackBroadcaster.songList.get(Prefs.getCurSongItem(getContext())));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        playListener.onPlaybackToggled(isChecked);
    }

    /**
     * The like button: an online song is stored with ofline 0, a local one with 1.
     */
    @Override
    public void onClick(View v) {
        Song song = PlaybackBroadcaster.songList.get(Prefs.getCurSongItem(getContext()));
        song.setLiked(!song.isLiked());
        if (song.isLiked()) {
            SongDao.getInstance(getContext()).saveSong(song);
        } else {
            SongDao.getInstance(getContext()).deleteSongByPath(song.getPath());
        }
        likeButton.setSelected(song.isLiked());
        favouriteListener.onClick(v);
    }
}
