package com.android.photos.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weather.widget.FeedbackUtils;

import common.LoadResult;

/**
 * The wallpaper picker's crop view: shows the chosen picture filling the view, as the wallpaper will be cut from it.
 * Where touch is enabled, a drag pans the picture; the wallpaper is then cut around the part in sight.
 */
public class TiledImageView extends View {
    public static final class Renderer {
        public LoadResult source;
        public boolean leftAligned;
        /** The centre of the part in sight, as fractions of the picture's width and height. */
        public float centerX = 0.5f;
        public float centerY = 0.5f;
        /** The tile queues (com.facebook.ads.ActionRunnable kind 5 frees them); the picture is drawn whole here. */
        public final tiles.TileRenderer tileRenderer = new tiles.TileRenderer();
    }

    public final Renderer renderer = new Renderer();
    public boolean touchEnabled;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private float lastX;
    private float lastY;

    public TiledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTileSource(LoadResult source, boolean leftAligned) {
        renderer.source = source;
        renderer.leftAligned = leftAligned;
        // A left-aligned picture starts at its left edge; getCrop clamps a centreX of 0 so the
        // crop starts at x 0.
        renderer.centerX = leftAligned ? 0f : 0.5f;
        renderer.centerY = 0.5f;
        invalidate();
    }

    /**
     * The largest rect of outWidth:outHeight's shape within inWidth x inHeight (as FeedbackUtils.getCropRect), moved
     * to be centred on the part in sight as far as the picture allows.
     */
    public RectF getCrop(int inWidth, int inHeight, int outWidth, int outHeight) {
        RectF crop = FeedbackUtils.getCropRect(inWidth, inHeight, outWidth, outHeight, false);
        // Example: a 1000x500 picture cut for 200x400 gives a 250x500 crop; centerX 0.5 puts its
        // left at 500 - 125 = 375, and centerX 0 clamps it to 0.
        float left = Math.max(0, Math.min(inWidth - crop.width(), renderer.centerX * inWidth - crop.width() / 2));
        float top = Math.max(0, Math.min(inHeight - crop.height(), renderer.centerY * inHeight - crop.height() / 2));
        crop.offsetTo(left, top);
        return crop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LoadResult source = renderer.source;
        // With no preview the crop has nothing to measure, and a zero width would make scale
        // divide by zero, so View's default handling takes the event.
        if (!touchEnabled || source == null || source.preview == null || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // the picture follows the finger: the part in sight moves the other way, by the drag in picture pixels
            RectF shown = getCrop(source.preview.getWidth(), source.preview.getHeight(), getWidth(), getHeight());
            // Picture pixels per view pixel: a drag of one view pixel moves the crop by scale
            // picture pixels.
            float scale = shown.width() / getWidth();
            renderer.centerX = clamp(shown.centerX() - (event.getX() - lastX) * scale, shown.width(),
                    source.preview.getWidth());
            renderer.centerY = clamp(shown.centerY() - (event.getY() - lastY) * scale, shown.height(),
                    source.preview.getHeight());
            invalidate();
        }
        // Kept on every event, DOWN included, so the first MOVE is measured from where the finger
        // landed.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** {@code center} kept where a crop {@code size} wide stays within {@code whole}, as a fraction of it. */
    private static float clamp(float center, float size, int whole) {
        // Example: whole 1000, size 250 holds the centre in 125..875, which gives 0.125..0.875.
        return Math.max(size / 2, Math.min(whole - size / 2, center)) / whole;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LoadResult source = renderer.source;
        if (source == null || source.preview == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap preview = source.preview;
        Rect from = new Rect();
        // Rounded to whole pixels, since drawBitmap's source rect is a Rect of ints.
        getCrop(preview.getWidth(), preview.getHeight(), getWidth(), getHeight()).round(from);
        canvas.drawBitmap(preview, from, new Rect(0, 0, getWidth(), getHeight()), paint);
    }
}
