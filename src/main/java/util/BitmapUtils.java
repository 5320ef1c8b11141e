package util;

import android.graphics.Bitmap;
import android.graphics.PointF;

/**
 * Missing from the first commit, written for the welcome guide's theme page: a picture scaled to
 * cover a size (the screen's), keeping its proportions, and cut to it round its centre.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap scaleBitmap(Bitmap source, PointF size) {
        int width = Math.round(size.x);
        int height = Math.round(size.y);
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(width, Math.round(source.getWidth() * scale)),
                Math.max(height, Math.round(source.getHeight() * scale)), true);
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
    }
}
