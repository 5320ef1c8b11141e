package region;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/** A picture that hands out a part of itself: its size, and the part inside a rectangle, scaled down by the options' sample size. */
public interface BitmapTargetCallback {
    Bitmap cropBitmap(Rect rect, BitmapFactory.Options options);

    int getWidth();

    int getHeight();
}
