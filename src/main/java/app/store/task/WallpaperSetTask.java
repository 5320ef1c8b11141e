/*
 * Applies the bitmap shown in WallpaperSetActivity's large image as the wallpaper, on a background
 * thread. onPreExecute runs first on the UI thread: it shows the waiting view and takes the bitmap
 * from the image view. doInBackground then crops it, applies it to the screens chosen by mode,
 * signals the activity's handler and stores a copy. The background step returns true on success
 * and false on failure.
 */
package app.store.task;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;
import com.weather.widget.FeedbackUtils;
import wallpaper.WallpaperUtils;

import java.io.IOException;

import launcher.launcher.note.R;

public final class WallpaperSetTask extends AsyncTask {

    public final WallpaperSetActivity activity;
    public final Context context;
    /**
     * WallpaperManager flags naming the home screen, the lock screen, or both combined.
     */
    public final int mode;
    /**
     * Set in onPreExecute; stays null if the image view does not hold a BitmapDrawable.
     */
    public Bitmap sourceBitmap = null;

    public WallpaperSetTask(WallpaperSetActivity activity, Context context, int mode) {
        this.activity = activity;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] deduction) {
        WallpaperSetActivity wallpaperSetActivity = activity;

        try {
            // The target is twice the screen width by the screen height, for example 2160 x 2340
            // on a 1080 x 2340 screen.
            PointF wallpaperSize = new PointF(2 * FeedbackUtils.screenWidth, FeedbackUtils.screenHeight);
            Bitmap croppedBitmap = WallpaperUtils.cropBitmap(sourceBitmap, wallpaperSize);

            WallpaperUtils.prepareWallpaper(wallpaperSetActivity);

            // Both screens are set one after the other, home first
            if (mode == (WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK)) {
                WallpaperUtils.applyWallpaper(wallpaperSetActivity, croppedBitmap, wallpaperSize, WallpaperManager.FLAG_SYSTEM);
                WallpaperUtils.applyWallpaper(wallpaperSetActivity, croppedBitmap, wallpaperSize, WallpaperManager.FLAG_LOCK);
            } else {
                WallpaperUtils.applyWallpaper(wallpaperSetActivity, croppedBitmap, wallpaperSize, mode);
            }

            if (wallpaperSetActivity.wallpaperHelper != null) {
                wallpaperSetActivity.wallpaperHelper.sendEmptyMessage(1002);
            }

            // A wallpaper opened from a URI is cached from that URI; otherwise a thumbnail of the
            // cropped bitmap is saved under the wallpaper's name.
            if (wallpaperSetActivity.wallpaperUri != null) {
                WallpaperSetActivity.cacheWallpaper(wallpaperSetActivity, wallpaperSetActivity.wallpaperUri);
            } else if (wallpaperSetActivity.wallpaperData != null) {
                WallpaperSetActivity.saveThumbnail(croppedBitmap, wallpaperSetActivity.wallpaperData.name);
            }

            return true;
        } catch (OutOfMemoryError e) {
            System.gc();
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            // Only this general case sends 1001 to the handler; out-of-memory and I/O failures
            // just return false.
            e.printStackTrace();
            wallpaperSetActivity.wallpaperHelper.sendEmptyMessage(1001);
            return false;
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        // Only passes the result to the base method; nothing here hides the waiting view.
        super.onPostExecute((Boolean) object);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        activity.findViewById(R.id.watting).setVisibility(View.VISIBLE);

        try {
            sourceBitmap = ((BitmapDrawable) activity.largeImageView.getDrawable()).getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
