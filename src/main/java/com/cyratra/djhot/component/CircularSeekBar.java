package com.cyratra.djhot.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round seek bar: a ring with the progress drawn clockwise from the top and a thumb at its end.
 * Progress runs 0..max, max read from android:max (100 when absent). Touching or dragging moves
 * the progress to the touched angle; a drag does not jump across the top between 0 and max.
 */
public class CircularSeekBar extends View {
    private final int max;
    private int progress;
    private CircularSeekBarListener seekBarListener;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private final float strokeWidth;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
        strokeWidth = 6 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(Color.GRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFE91E63);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnSeekBarChangeListener(CircularSeekBarListener listener) {
        seekBarListener = listener;
    }

    /**
     * Clamps to 0..max. Like SeekBar, the listener hears of a change with fromUser false.
     */
    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    private void updateProgress(int value, boolean fromUser) {
        value = Math.max(0, Math.min(max, value));
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        seekBarListener.onProgressChanged(this, progress, fromUser);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - strokeWidth;
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(ringRect, ringPaint);
        float sweep = max > 0 ? 360f * progress / max : 0f;
        canvas.drawArc(ringRect, -90f, sweep, false, progressPaint);
        double angle = Math.toRadians(sweep - 90f);
        canvas.drawCircle(cx + radius * (float) Math.cos(angle), cy + radius * (float) Math.sin(angle),
                strokeWidth, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                seekBarListener.onStartTracking(this);
                updateProgress(progressAt(event, false), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateProgress(progressAt(event, true), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                seekBarListener.onStopTracking(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The progress at the touched angle, clockwise from the top. While dragging, a move across the
     * top from the last quarter into the first (or back) stays at max (or 0).
     */
    private int progressAt(MotionEvent event, boolean dragging) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        double degrees = Math.toDegrees(Math.atan2(dx, -dy));
        if (degrees < 0) {
            degrees += 360;
        }
        int value = (int) Math.round(degrees * max / 360);
        if (dragging && progress > max * 3 / 4 && value < max / 4) {
            return max;
        }
        if (dragging && progress < max / 4 && value > max * 3 / 4) {
            return 0;
        }
        return value;
    }
}
