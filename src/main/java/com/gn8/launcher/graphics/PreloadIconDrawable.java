package com.gn8.launcher.graphics;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * The icon of an app being installed (a promise icon, BubbleTextView.applyPromiseState), its level the
 * install's progress (0 to 100): the icon faded, with an arc round it as far as the install has come.
 */
public class PreloadIconDrawable extends DrawableWrapper {
    private final android.graphics.Paint mProgressPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);

    public PreloadIconDrawable(Drawable icon) {
        super(icon);
        mProgressPaint.setStyle(android.graphics.Paint.Style.STROKE);
        mProgressPaint.setColor(0xFF4CAF50);
    }

    @Override
    public void draw(android.graphics.Canvas canvas) {
        android.graphics.Rect bounds = getBounds();
        // The icon is drawn at half alpha while the level is below 100, and fully opaque from 100
        // on.
        getDrawable().setAlpha(hasNotCompleted() ? 128 : 255);
        super.draw(canvas);
        if (hasNotCompleted()) {
            // The stroke is 1/12 of the width, and the arc is inset by half of it to stay inside
            // the bounds. For example, 96 px gives an 8 px stroke.
            float stroke = bounds.width() / 12f;
            mProgressPaint.setStrokeWidth(stroke);
            // The arc starts at the top (-90) and sweeps clockwise. Level 25 gives 90 degrees.
            canvas.drawArc(bounds.left + stroke / 2, bounds.top + stroke / 2, bounds.right - stroke / 2,
                    bounds.bottom - stroke / 2, -90, 360f * getLevel() / 100, false, mProgressPaint);
        }
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Returning true reports that the look changed with the level.
        invalidateSelf();
        return true;
    }

    public boolean hasNotCompleted() {
        return getLevel() < 100;
    }
}
