/*
 * Runs a wallpaper crop as an AsyncTask. doInBackground asks the source for a bitmap of width by
 * height, cut from region and turned by rotation, and passes it to WallpaperManager with flags.
 * onPostExecute reports the result to the callback on the main thread. flags is read in the
 * background step, so it must be set before execute.
 */
package imagesource;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.weather.widget.FeedbackUtils;

import java.io.IOException;

import picker.ThumbnailCallback;

/** Crops a picture to the wallpaper's size off the main thread and sets it where {@link #flags} say. */
public final class ImageLoadTask extends AsyncTask<Void, Void, Boolean> {
    private final FeedbackUtils source;
    private final Context context;
    private final RectF region;
    private final int rotation;
    private final int width;
    private final int height;
    private final ThumbnailCallback callback;
    /** WallpaperManager.FLAG_SYSTEM, FLAG_LOCK or both. */
    public int flags = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;

    public ImageLoadTask(FeedbackUtils source, Context context, RectF region, int rotation, int width, int height,
            ThumbnailCallback callback) {
        this.source = source;
        // The application context is kept so that a task outliving its screen does not hold on to
        // the activity.
        this.context = context.getApplicationContext();
        this.region = region;
        this.rotation = rotation;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Bitmap bitmap = source.getCroppedBitmap(width, height, region, rotation);
        // A null crop counts as a failure, and no wallpaper is set.
        if (bitmap == null) {
            return false;
        }
        try {
            // A null visible-crop hint uses the whole bitmap, and backup is allowed. An
            // IOException from the wallpaper service becomes false instead of being thrown.
            WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, flags);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean succeeded) {
        // Runs on the main thread; false means either no crop or a failed set.
        callback.onEndCrop(succeeded);
    }
}
