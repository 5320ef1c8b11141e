/*
 * Paints a ring in two stroked passes with one paint: a pale full circle, then a brighter arc of
 * sweepAngle degrees over it. The ring is centred in the bounds and sized to the shorter side.
 * sweepAngle is set from outside, and changing it does not redraw the drawable by itself.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The storage manager's ring: a pale full circle with the used share drawn over it as an arc of
 * sweepAngle degrees, from the top, clockwise.
 */
public final class StorageCircleDrawable extends Drawable {
    public int sweepAngle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float strokeWidth;

    public StorageCircleDrawable(Context context) {
        // The 12dp stroke is converted to pixels for the screen's density.
        strokeWidth = 12 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // A stroke is centred on its path, so the ring is inset by half a stroke on each side. For
        // bounds of 200x160 and a 24px stroke, size is 136, and the outer edge lands at 68+12=80,
        // exactly half of 160.
        float size = Math.min(bounds.width(), bounds.height()) - strokeWidth;
        RectF ring = new RectF(bounds.centerX() - size / 2, bounds.centerY() - size / 2,
                bounds.centerX() + size / 2, bounds.centerY() + size / 2);
        paint.setColor(0x66FFFFFF);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(0xFFFFFFFF);
        // Angle 0 is at three o'clock, so -90 starts the arc at the top, and a positive sweep runs
        // clockwise.
        canvas.drawArc(ring, -90, sweepAngle, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The corners and the centre stay unpainted, so the drawable reports itself as
        // translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
