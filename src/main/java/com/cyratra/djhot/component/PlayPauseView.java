package com.cyratra.djhot.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyratra.djhot.R;

/**
 * Play/pause button of the expanded player. It shows the pause icon while playing and the play
 * icon while paused; a tap changes nothing by itself, the click listener calls showPlaying or
 * showPaused.
 */
public class PlayPauseView extends ImageView {
    private boolean playing;

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showPaused();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void showPlaying() {
        playing = true;
        setImageResource(R.drawable.ic_player_pause);
    }

    public void showPaused() {
        playing = false;
        setImageResource(R.drawable.ic_player_play);
    }
}
