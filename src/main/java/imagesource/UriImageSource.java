/*
 * Reads the picture behind a content uri for the wallpaper picker. openStream opens a new stream
 * through the content resolver on every call, and getRotation opens its own stream just to read
 * the Exif orientation. The image is therefore read once for the rotation and again for its
 * pixels.
 */
package imagesource;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import com.weather.widget.FeedbackUtils;

import java.io.IOException;
import java.io.InputStream;

/** An image that another app hands over by uri, read by the wallpaper picker; its Exif orientation gives the rotation. */
public final class UriImageSource extends FeedbackUtils {
    private final Context context;
    private final Uri uri;

    public UriImageSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    protected InputStream openStream() throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        // A null stream from the resolver becomes an IOException, so callers see it like any other
        // unreadable uri.
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    @Override
    public int getRotation(Context context) {
        try (InputStream in = openStream()) {
            // Only the three plain rotations map to degrees, e.g. ORIENTATION_ROTATE_90 gives 90.
            // Normal, missing and mirrored orientations all give 0.
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
