/*
 * The source comes either from the caller or, for the Uri constructor, from a UriImageSource. load
 * is meant to run once, off the main thread. It fills the turned size and the preview, then sets
 * loadState, which is volatile so that another thread sees the result. The size getters return 0
 * until load has read a size.
 */
package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.net.Uri;

import com.weather.widget.FeedbackUtils;

import imagesource.UriImageSource;

/** A picture being loaded for the picker's crop view: its turned size and a preview no larger than the screen. */
public final class LoadResult {
    public static final int NOT_LOADED = 0;
    public static final int LOADED = 2;
    public static final int ERROR_LOADING = 3;

    public final FeedbackUtils source;
    private final Context context;
    public volatile int loadState = NOT_LOADED;
    public Bitmap preview;
    private int width;
    private int height;

    public LoadResult(FeedbackUtils source, Context context) {
        this.source = source;
        this.context = context;
    }

    public LoadResult(Context context, Uri uri) {
        this(new UriImageSource(context, uri), context);
    }

    /** Reads the picture (off the main thread) and sets {@link #loadState}. */
    public void load() {
        Point size = source.getImageSize();
        if (size != null) {
            int rotation = source.getRotation(context);
            // A rotation of 90 or 270 swaps the sides. For example, a 4000×3000 picture at 90
            // becomes width 3000 and height 4000.
            width = rotation % 180 == 0 ? size.x : size.y;
            height = rotation % 180 == 0 ? size.y : size.x;
            int screen = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels);
            // The scale is capped at 1, so the preview is never upscaled. A screen whose longer
            // side is 2400 and a 4000-pixel side give 0.6, so the preview is 1800×2400.
            float scale = Math.min(1f, screen / (float) Math.max(width, height));
            // Math.max(1, …) keeps each side at least one pixel. The crop rectangle covers the
            // whole turned picture.
            preview = source.getCroppedBitmap(Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)),
                    new RectF(0, 0, width, height), rotation);
        }
        // A null size leaves preview null, so that case ends in ERROR_LOADING too.
        loadState = preview != null ? LOADED : ERROR_LOADING;
    }

    public int getImageWidth() {
        return width;
    }

    public int getImageHeight() {
        return height;
    }
}
