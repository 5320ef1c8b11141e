package com.gn8.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dot for each page of the desktop; the current page's dot is filled. It shows when the page
 * changes and, where it hides by itself, fades out again.
 */
public class PageIndicator extends View {
    private static final int FADE_DURATION = 175;
    /**
     * In milliseconds: the dots fade a second after the last change.
     */
    private static final int AUTO_HIDE_DELAY = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    private int mActive;
    private boolean mShouldAutoHide = true;
    /**
     * Fades to alpha 0 only; the view keeps its place in the layout.
     */
    private final Runnable mHide = () -> animate().alpha(0f).setDuration(FADE_DURATION);

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarkers(int count, int active) {
        mCount = count;
        mActive = active;
        invalidate();
        show();
    }

    /** Whether the dots fade out a second after the page changed, or always show. */
    public void setShouldAutoHide(boolean shouldAutoHide) {
        mShouldAutoHide = shouldAutoHide;
        show();
    }

    private void show() {
        // Drops a hide that is still waiting, so quick page changes keep the dots shown until a
        // second after the last one.
        removeCallbacks(mHide);
        animate().alpha(1f).setDuration(FADE_DURATION);
        if (mShouldAutoHide) {
            postDelayed(mHide, AUTO_HIDE_DELAY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With height 20, width 200 and three dots: radius 5, gap 20, first center at (200 - 40) /
        // 2 = 80, so the centers are 80, 100 and 120.
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        float x = (getWidth() - gap * (mCount - 1)) / 2f;
        for (int i = 0; i < mCount; i++) {
            // The active dot is opaque white, the others white at half alpha; an active index
            // outside 0..count-1 leaves every dot dimmed.
            mPaint.setColor(i == mActive ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, mPaint);
        }
    }
}
