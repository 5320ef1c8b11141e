package imagesource;

import android.content.res.Resources;

import com.weather.widget.FeedbackUtils;

import java.io.InputStream;

/** A picture of the app's resources, read by the wallpaper picker. */
public final class ResourceImageSource extends FeedbackUtils {
    private final Resources resources;
    private final int resId;

    public ResourceImageSource(Resources resources, int resId) {
        this.resources = resources;
        this.resId = resId;
    }

    @Override
    protected InputStream openStream() {
        // Each call opens a new stream, so the picture can be read more than once. The caller must
        // close it.
        return resources.openRawResource(resId);
    }
}
