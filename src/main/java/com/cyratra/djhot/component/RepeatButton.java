package com.cyratra.djhot.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.cyratra.djhot.R;
import com.cyratra.djhot.callback.RepeatCallback;

/**
 * Repeat button: a tap steps the mode 0 off, 1 repeat all, 2 repeat one, then back to 0, shows
 * its icon and hands the new mode to the listener.
 */
public class RepeatButton extends ImageButton implements View.OnClickListener {
    private int repeatMode;
    private RepeatCallback repeatListener;

    public RepeatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        setRepeatMode(0);
    }

    public void setOnRepeatButtonClickListener(RepeatCallback listener) {
        repeatListener = listener;
    }

    /**
     * Shows the mode without calling the listener.
     */
    public void setRepeatMode(int mode) {
        repeatMode = mode;
        switch (mode) {
            case 1:
                setBackgroundResource(R.drawable.ic_repeat_all);
                break;
            case 2:
                setBackgroundResource(R.drawable.ic_repeat_one);
                break;
            default:
                setBackgroundResource(R.drawable.ic_repeat_off);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        setRepeatMode((repeatMode + 1) % 3);
        repeatListener.onRepeatModeChanged(repeatMode);
    }
}
