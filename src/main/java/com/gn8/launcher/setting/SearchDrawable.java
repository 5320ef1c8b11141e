package com.gn8.launcher.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The background of the desktop's search bar, in the shape and colour that the settings chose:
 * 0 rounded corners, 1 a pill, 2 square corners, 3 a pill behind the logo, 4 rounded corners
 * behind the date, 5 none. The logo does not change the background.
 */
public class SearchDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mShape;
    private final float mCorner;

    public SearchDrawable(Context context, int shape, int color, int logo) {
        mShape = shape;
        mPaint.setColor(color);
        // The corner radius is 8 dp in pixels. At density 2.75 that is 22 px.
        mCorner = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        // Shape 5 draws nothing, so the bar has no background.
        if (mShape == 5) {
            return;
        }
        mRect.set(getBounds());
        // A pill's radius is half the height, so a 48 px bar gets 24. Shape 2 has square corners.
        // Shapes 0, 4 and any other value get the fixed rounded corner.
        float radius = mShape == 1 || mShape == 3 ? mRect.height() / 2 : mShape == 2 ? 0 : mCorner;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The colour may carry alpha and the corners leave pixels uncovered, so the drawable is
        // never reported opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
