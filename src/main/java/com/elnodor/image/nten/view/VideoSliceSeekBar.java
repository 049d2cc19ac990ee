/*
 * Draws a track from 0 to maxValue with a highlighted span and two round thumbs, and turns touches
 * into new left or right values. Every setter stores its value, reports both values to the
 * listener and redraws through changed. Dragging goes through the same setters. A touch-down
 * stores the nearer thumb in dragging, moves update that thumb, and any other action ends the
 * drag.
 */
package com.elnodor.image.nten.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs selecting a range of 0..maxValue. The listener hears every change, from
 * the setters as well as from dragging.
 */
public class VideoSliceSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxValue = 100;
    private int leftProgress;
    private int rightProgress = 100;
    /**
     * Smallest gap kept between the thumbs while dragging. The setters do not apply it, so values
     * set in code can be closer.
     */
    private int progressMinDiff;
    /**
     * 0 none, 1 the left thumb, 2 the right thumb.
     */
    private int dragging;
    private SeekBarChangeListener listener;

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface SeekBarChangeListener {
        void SeekBarValueChanged(int leftThumb, int rightThumb);
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        changed();
    }

    public void setLeftProgress(int leftProgress) {
        this.leftProgress = leftProgress;
        changed();
    }

    public void setRightProgress(int rightProgress) {
        this.rightProgress = rightProgress;
        changed();
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
        changed();
    }

    private void changed() {
        if (listener != null) listener.SeekBarValueChanged(leftProgress, rightProgress);
        invalidate();
    }

    /**
     * The radius is a quarter of the height, so the thumbs fill half the height; the stroke is
     * half the radius.
     */
    private float radius() {
        return getHeight() / 4f;
    }

    /**
     * Maps a value to x between radius and width minus radius, so thumbs at 0 and maxValue stay
     * inside the view. Example: width 200, height 40, max 100 gives radius 10, and value 50 maps
     * to 10 + 180*50/100 = 100. Math.max(1, ...) keeps a maxValue of 0 from dividing by zero.
     */
    private float xOf(int value) {
        return radius() + (getWidth() - 2 * radius()) * value / Math.max(1, maxValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius() / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), y, xOf(maxValue), y, paint);
        paint.setColor(0xFF2196F3);
        canvas.drawLine(xOf(leftProgress), y, xOf(rightProgress), y, paint);
        canvas.drawCircle(xOf(leftProgress), y, radius(), paint);
        canvas.drawCircle(xOf(rightProgress), y, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The inverse of xOf, rounded. On the same 200x40 bar, x 100 gives round(90*100/180) = 50.
        // Touches beyond the ends give values outside 0..maxValue, which are clamped only on move.
        int value = Math.round((event.getX() - radius()) * maxValue / Math.max(1, getWidth() - 2 * radius()));
        switch (event.getAction()) {
            // If both thumbs are equally near, for example at the same value, the left thumb is
            // chosen.
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is dragged.
                dragging = Math.abs(value - leftProgress) <= Math.abs(value - rightProgress) ? 1 : 2;
                // Returning true on down claims the gesture, so the following moves reach this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    setLeftProgress(Math.max(0, Math.min(value, rightProgress - progressMinDiff)));
                } else if (dragging == 2) {
                    setRightProgress(Math.min(maxValue, Math.max(value, leftProgress + progressMinDiff)));
                }
                return true;
            // Up, cancel and any other action set dragging to 0, so later moves change nothing
            // until the next down.
            default:
                dragging = 0;
                return true;
        }
    }
}
