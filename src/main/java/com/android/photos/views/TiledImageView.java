package com.android.photos.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.weather.widget.FeedbackUtils;

import common.LoadResult;

/** The wallpaper picker's crop view: shows the chosen picture filling the view, as the wallpaper will be cut from it. */
public class TiledImageView extends View {
    public static final class Renderer {
        public LoadResult source;
        public boolean leftAligned;
    }

    public final Renderer renderer = new Renderer();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public TiledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTileSource(LoadResult source, boolean leftAligned) {
        renderer.source = source;
        renderer.leftAligned = leftAligned;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LoadResult source = renderer.source;
        if (source == null || source.preview == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap preview = source.preview;
        RectF crop = FeedbackUtils.getCropRect(preview.getWidth(), preview.getHeight(), getWidth(), getHeight(),
                renderer.leftAligned);
        Rect from = new Rect();
        crop.round(from);
        canvas.drawBitmap(preview, from, new Rect(0, 0, getWidth(), getHeight()), paint);
    }
}
