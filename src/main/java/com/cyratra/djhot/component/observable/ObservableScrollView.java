package com.cyratra.djhot.component.observable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports to a ScrollListener: each scroll position with whether a finger is down
 * and whether it is the first scroll of that touch, each change of direction, and the finger
 * leaving (the scroll going idle).
 */
public class ObservableScrollView extends ScrollView {
    private ScrollListener scrollListener;
    private ScrollDirection direction = ScrollDirection.STOP;
    private boolean touched;
    private boolean firstScroll;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null) {
            return;
        }
        scrollListener.onScrolled(t, touched, firstScroll);
        firstScroll = false;
        ScrollDirection now = t > oldt ? ScrollDirection.UP : t < oldt ? ScrollDirection.DOWN : ScrollDirection.STOP;
        if (now != direction) {
            direction = now;
            scrollListener.onDirectionChanged(direction);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = true;
                firstScroll = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = false;
                direction = ScrollDirection.STOP;
                if (scrollListener != null) {
                    scrollListener.onScrollIdle();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
