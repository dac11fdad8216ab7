package com.cyratra.djhot.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyratra.djhot.R;

/**
 * Overlay of a list: a progress bar while loading, or a message such as an error. A tap on it
 * runs the listener given to setOnclick (a retry).
 */
public class LoadingLayout extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView messageText;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.loading_layout, this, true);
        progressBar = (ProgressBar) findViewById(R.id.myProgressBarLoading);
        messageText = (TextView) findViewById(R.id.myTextViewLoadingMessage);
    }

    /**
     * Shows or hides the progress bar; the message is hidden.
     */
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        messageText.setVisibility(GONE);
    }

    /**
     * Shows the message, with the progress bar only when loading is true.
     */
    public void showMessage(String message, boolean loading) {
        messageText.setText(message);
        messageText.setVisibility(VISIBLE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
    }

    public void setOnclick(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
