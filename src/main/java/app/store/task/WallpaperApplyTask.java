/*
 * Sets an image file as the wallpaper in the background for a ThemeDownloadActivity, which is held
 * only through a WeakReference so the task does not keep a closed screen alive. The path in
 * params[0] is decoded and cropped to the screen size from WallpaperUtils, then placed. On API 24
 * and up it is also set for the lock screen. Text placement and applyPlacement follow. A missing
 * or finishing activity, or a failed decode, makes the task do nothing.
 */
package app.store.task;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Build;
import android.view.WindowManager;

import com.welrovan.theme.store.ThemeDownloadActivity;

import java.lang.ref.WeakReference;

import utils.ViewUtils;
import wallpaper.WallpaperUtils;

public final class WallpaperApplyTask extends AsyncTask<String, Void, Void> {
    public final WeakReference activityRef;

    public WallpaperApplyTask(ThemeDownloadActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public final Void doInBackground(String[] params) {
        ThemeDownloadActivity activity = (ThemeDownloadActivity) this.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            String uri = params[0];
            Bitmap bitmap = null;

            try {
                // decodeFile returns null for an unreadable file, which also skips the steps
                // below; OutOfMemoryError is caught alongside exceptions.
                bitmap = BitmapFactory.decodeFile(uri);
            } catch (OutOfMemoryError | Exception e) {
                // bitmap stays null and nothing is applied
            }

            if (bitmap != null) {
                // On low-end devices the work waits two seconds first, and an interrupt just ends
                // the wait early.
                if (ViewUtils.isLowEndDevice()) {
                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                    }
                }

                activity.getResources();
                WindowManager wm = (WindowManager) activity.getSystemService("window");
                PointF maxDimensions = WallpaperUtils.getScreenSize(wm);
                Bitmap newbitmap = WallpaperUtils.cropBitmap(bitmap, maxDimensions);
                WallpaperUtils.placeBitmap(activity, newbitmap, maxDimensions);
                // From API 24 the bitmap is set again on the lock screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // A failed lock-screen set is ignored, leaving the home placement done
                        // above in place.
                        WallpaperUtils.setWallpaper(activity, newbitmap, maxDimensions, WallpaperManager.FLAG_LOCK);
                    } catch (java.io.IOException e) {
                    }
                }

                WallpaperUtils.placeText(activity, uri, maxDimensions);
                WallpaperUtils.applyPlacement(activity);
            }
        }

        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        Activity activity = (ThemeDownloadActivity) this.activityRef.get();
        // The superclass call runs only while the activity is still alive.
        if (activity != null && !activity.isFinishing()) {
            super.onPostExecute(result);
        }
    }

}
