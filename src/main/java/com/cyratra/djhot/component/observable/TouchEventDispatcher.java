/*
 * Wraps one captured touch event and a parent view group in a Runnable whose run hands that event
 * to the parent's dispatchTouchEvent, so the forwarding can be posted to run later rather than
 * inline.
 */
package com.cyratra.djhot.component.observable;

import android.view.MotionEvent;
import android.view.ViewGroup;

class TouchEventDispatcher implements Runnable {
    final ObservableScrollView scrollView;
    final ViewGroup parent;
    final MotionEvent event;

    TouchEventDispatcher(ObservableScrollView scrollView, ViewGroup parent, MotionEvent event) {
        this.scrollView = scrollView;
        this.parent = parent;
        this.event = event;
    }

    @Override
    public void run() {
        parent.dispatchTouchEvent(event);
    }
}
