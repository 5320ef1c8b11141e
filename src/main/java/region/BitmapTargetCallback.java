package region;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/**
 * A picture that hands out parts of itself (missing from the first commit, written from its implementers, which wrap a
 * BitmapRegionDecoder): the bitmap of a rectangle, and the whole picture's size.
 */
public interface BitmapTargetCallback {
    Bitmap cropBitmap(Rect rect, BitmapFactory.Options options);

    /**
     * Width and height are those of the whole picture, whatever rectangle is cropped.
     */
    int getHeight();

    int getWidth();
}
