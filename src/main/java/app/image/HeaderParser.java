/*
 * Contract for an image source that can report its format and orientation, decode a bitmap with
 * given options, and release itself.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface HeaderParser {
    ImageHeaderParser.ImageType getType() throws IOException;

    int getOrientation() throws IOException;

    Bitmap decode(BitmapFactory.Options options);

    void recycle();
}
