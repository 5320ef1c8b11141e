/*
 * Draws a filled pie wedge centred on the image, starting at the top and sweeping clockwise.
 * setSweepAngle stores the sweep in degrees, picks one of three colors by angle band and requests
 * a redraw. onSizeChanged caches the size that onDraw uses to place and scale the wedge.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import launcher.launcher.note.R;

public class StorageCustomImageView extends ImageView {
    public final Paint paint = new Paint();
    public int width;
    public int height;
    public int progress;
    public final RectF arcBounds;

    public StorageCustomImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StorageCustomImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.arcBounds = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate((float)this.width / 2.0F, (float)this.height / 2.0F);
        // The radius is the shorter side over 2.585, so the wedge stays inside the image: a 100x80
        // view gives 80 / 2.585 ≈ 30.9 px.
        double r = (double)Math.min(this.width, this.height) / 2.585D;
        float radius = (float)r;
        this.arcBounds.set(-radius, -radius, radius, radius);
        // A start of 270 degrees is twelve o'clock, and useCenter true closes the arc into a pie
        // slice.
        canvas.drawArc(this.arcBounds, 270.0F, (float)this.progress, true, this.paint);
    }

    /**
     * Bands: up to 180 uses the high color, 181 to 270 the middle color, and anything above 270
     * the low color; the value is stored without clamping.
     */
    public final void setSweepAngle(int progress) {
        if (progress <= 180) {
            this.paint.setColor(this.getResources().getColor(R.color.battery_hight_color));
        } else if (progress > 180 && progress <= 270) {
            this.paint.setColor(this.getResources().getColor(R.color.battery_middle_color));
        } else {
            this.paint.setColor(this.getResources().getColor(R.color.battery_low_color));
        }

        this.progress = progress;
        this.invalidate();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Until the first size change, width and height are 0, so onDraw draws a zero-radius wedge.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }
}
