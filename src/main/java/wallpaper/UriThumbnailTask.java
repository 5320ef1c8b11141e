/*
 * Background task that loads a thumbnail for a UriWallpaperInfo and shows it in that tile.
 * doInBackground opens a UriImageSource for the URI, reads its rotation and calls
 * WallpaperTileInfo.loadThumbnail without left alignment. onPostExecute then runs on the UI
 * thread, wraps the bitmap in a drawable and makes the tile visible. When the image size is
 * unknown, loadThumbnail returns null, which is logged and leaves the tile as it was.
 */
package wallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.weather.widget.FeedbackUtils;

import imagesource.UriImageSource;

import launcher.launcher.note.R;

/*
 * Loads the thumbnail of a URI wallpaper in the background and shows it
 * in its tile.
 */
public final class UriThumbnailTask extends AsyncTask {

    public final UriWallpaperInfo info;
    public final WallpaperPickerActivity activity;

    public UriThumbnailTask(UriWallpaperInfo uriWallpaperInfo, WallpaperPickerActivity activity) {
        super();
        info = uriWallpaperInfo;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
		WallpaperPickerActivity activity = this.activity;
        try {
			Uri wallpaperUri = info.uri;
            FeedbackUtils imageSource = new UriImageSource(activity, wallpaperUri);
			// The thumbnail is rotated by the source's own rotation before cropping.
			int rotation = imageSource.getRotation(activity);
			return WallpaperTileInfo.loadThumbnail(imageSource, activity, rotation, false);
        } catch (SecurityException securityException) {
			if (activity.isDestroyed()) {
                // Fail gracefully, since the Activity and its view hierarchy no longer exist
                cancel(false);
            } else {
                throw securityException;
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object thumb) {
        // Cancelled or failed loads stop here, so the tile keeps its current visibility.
        if (isCancelled() || thumb == null) {
            Log.e("UriWallpaperInfo", "Error loading thumbnail for uri=" + info.uri);
            return;
        }
        // Make the uri wallpaper visible in the gallery.
        Drawable d = new BitmapDrawable(activity.getResources(), (Bitmap) thumb);
        if (info.view != null) {
            // Dithering reduces color banding when the thumbnail is drawn.
            d.setDither(true);
            ImageView image = (ImageView) info.view.findViewById(R.id.wallpaper_image);
            image.setImageDrawable(d);
        }
        info.view.setVisibility(View.VISIBLE);
    }
}
