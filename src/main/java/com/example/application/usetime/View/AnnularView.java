package com.example.application.usetime.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import feedback.FeedbackLoadTask;

/**
 * Missing from the first commit (the usage-time module is not in it), written from its callers: a
 * ring that fills up to {@link #progress} of {@link #max}; com.facebook.ads.ActionRunnable kind 7
 * steps the progress, and its message 16 to {@link #handler} (feedback.FeedbackLoadTask's default
 * kind) redraws it. Nothing in the first commit shows one.
 */
public class AnnularView extends View {
    public int max = 100;
    public volatile int progress;
    public volatile boolean animating;
    public long delay = 10L;
    public final FeedbackLoadTask handler = new FeedbackLoadTask(this, 3);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public AnnularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, and the arc's rect is inset by it. Example: a
        // 200x100 view gives stroke 10 and bounds 10,10 to 190,90.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(0xFFDDDDDD);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(0xFF3D7EFF);
        // The arc starts at the top (-90) and sweeps clockwise; 25 of 100 sweeps 90 degrees. max
        // is held at least 1, so 0 cannot divide.
        canvas.drawArc(bounds, -90, 360f * progress / Math.max(1, max), false, paint);
    }
}
