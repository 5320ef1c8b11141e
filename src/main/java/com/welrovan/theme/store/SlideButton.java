package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import task.SlideListener;

/**
 * The set screen's slide bar (missing from the first commit, written from WallpaperSetActivity and
 * TransformSetImageView): a round knob on a track. Dragging the knob moves the preview to the same fraction of its
 * overflow; when the preview is dragged instead, TransformSetImageView sets {@link #slideOffset} so that the knob
 * follows.
 */
public class SlideButton extends View {
    /** The set screen, which holds the preview that the bar moves. */
    public SlideListener listener;
    /** The knob's distance from the track's start, in pixels, from 0 to {@link #slideRange}. */
    public int slideOffset;
    /** How far the knob can travel: the track's width less the knob's. */
    public int slideRange;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The knob is a circle as tall as the bar, so it travels the width less the height. For
        // example, 600×60 gives a range of 540. The range is 0 when the bar is taller than it is
        // wide.
        slideRange = Math.max(0, w - h);
        // The preview starts centred, so the knob does too.
        slideOffset = slideRange / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setColor(0x66FFFFFF);
        // The track is the middle third of the height, and a corner radius of h/6 rounds its ends
        // into half-circles.
        track.set(0, h / 3f, getWidth(), h * 2f / 3f);
        canvas.drawRoundRect(track, h / 6f, h / 6f, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob's centre sits at offset + h/2, so at offset 0 it touches the track's start.
        canvas.drawCircle(slideOffset + h / 2f, h / 2f, h / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The knob's centre follows the finger, clamped to 0..range. For example, x=330
                // with h=60 gives 300.
                slideOffset = Math.max(0, Math.min(slideRange, Math.round(event.getX() - getHeight() / 2f)));
                // The range check keeps the division from dividing by zero. For example, 300/540 ≈
                // 0.56 of the preview's overflow.
                if (listener instanceof WallpaperSetActivity && slideRange > 0) {
                    ((WallpaperSetActivity) listener).largeImageView.setPosition((float) slideOffset / slideRange);
                }
                invalidate();
                // Taking ACTION_DOWN is what lets the following moves arrive.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
