/*
 * Crops the chosen image and installs it as the device wallpaper. onPreExecute, on the UI thread,
 * captures the cropped bitmap and the selected layout radio button, and shows the spinner.
 * doInBackground sizes, scales and sets the wallpaper for the home screen, the lock screen or
 * both, depending on mode. It then reports to the activity's dialogHelper and caches the image.
 * onPostExecute hides the spinner, whatever the outcome.
 */
package app.store.task;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.weather.widget.FeedbackUtils;

import java.io.IOException;

import launcher.launcher.note.R;

import wallpaper.WallpaperUtils;

public final class WallpaperCopyTask extends AsyncTask<Void, Void, Boolean> {

    public Context context;
    public final WallpaperCropperActivity activity;
    public Bitmap bitmap;
    public final int mode;
    public int checkedId = -1;
    public ProgressBar progressBar;

    public WallpaperCopyTask(WallpaperCropperActivity activity, WallpaperCropperActivity activity1, int viewMode) {
        super();
        bitmap = null;
        this.activity = activity;
        mode = viewMode;
    }

    @Override
    protected Boolean doInBackground(Void[] p1) {
        final WallpaperCropperActivity activity = this.activity;
        try {
            PointF screenSize = null;
            // The radio choice sets the target size. Static uses the screen size, static-scroll
            // uses 1.1 times the width, and scroll uses twice the width. If no radio id matches,
            // screenSize stays null.
            switch (checkedId) {
                case R.id.static_type:
                    screenSize = new PointF(FeedbackUtils.screenWidth, FeedbackUtils.screenHeight);
                    activity.wallpaperManager.suggestDesiredDimensions(FeedbackUtils.screenWidth, FeedbackUtils.screenHeight);
                    WallpaperUtils.prepareWallpaper(activity.getApplicationContext());
                    break;
                case R.id.static_scroll_type:
                    // For example, a 1080 px wide screen gives a 1188 px wide static-scroll
                    // target.
                    screenSize = new PointF(FeedbackUtils.screenWidth * 1.1f, FeedbackUtils.screenHeight);
                    activity.wallpaperManager.suggestDesiredDimensions((int) (FeedbackUtils.screenWidth * 1.1f), FeedbackUtils.screenHeight);
                    WallpaperUtils.prepareWallpaper(activity.getApplicationContext());
                    break;
                case R.id.scroll_type:
                    screenSize = new PointF(FeedbackUtils.screenWidth * 2, FeedbackUtils.screenHeight);
                    activity.wallpaperManager.suggestDesiredDimensions(FeedbackUtils.screenWidth * 2, FeedbackUtils.screenHeight);
                    WallpaperUtils.prepareWallpaper(activity.getApplicationContext());
                    break;
            }

            // The bitmap captured on the UI thread is replaced by the activity's scaled copy
            // before anything is set.
            bitmap = activity.scaleBitmap(bitmap);

            // For both screens, the home screen is set here through WallpaperManager and the lock
            // screen through WallpaperUtils with the computed size.
            if (mode == (WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK)) {
                activity.wallpaperManager.setBitmap(bitmap);
                WallpaperUtils.setWallpaper(activity, bitmap, screenSize, WallpaperManager.FLAG_LOCK);
            } else if (mode == WallpaperManager.FLAG_SYSTEM) {
                // Home screen only: setBitmap(bitmap) alone would set the lock screen too.
                activity.wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                // This branch covers the lock-screen-only mode chosen in the options dialog.
                WallpaperUtils.setWallpaper(activity, bitmap, screenSize, mode);
            }

            // Message 1002 tells the activity that setting succeeded, which WallpaperResultHandler
            // shows as a success toast.
            if (activity.dialogHelper != null) {
                activity.dialogHelper.sendEmptyMessage(1002);
            }
            // A uri-based source is cached through cacheWallpaper. Otherwise a named wallpaperData
            // entry gets its preview saved as a thumbnail.
            if (activity.uri != null) {
                WallpaperSetActivity.cacheWallpaper(activity, activity.uri);
            } else if (activity.wallpaperData != null) {
                WallpaperSetActivity.saveThumbnail(activity.previewBitmap, activity.wallpaperData.name);
            }
            return true;
        } catch (OutOfMemoryError e) {
            System.gc();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            activity.dialogHelper.sendEmptyMessage(1001);
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // The spinner is hidden whether or not setting succeeded.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        final WallpaperCropperActivity activity = this.activity;
        progressBar = (ProgressBar) activity.findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.VISIBLE);
        try {
            // Reading the cropped bitmap and the radio id happens here, on the UI thread, before
            // doInBackground starts. If this throws, checkedId stays -1.
            bitmap = activity.cropImageView.getCroppedBitmap();
            checkedId = activity.radioGroup.getCheckedRadioButtonId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
