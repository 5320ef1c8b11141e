package app.store.task;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.welrovan.theme.store.ThemeApplyActivity;

import image.ImageLoadCallback;

import themefile.ThemeFileUtils;

/**
 * Shows a loaded theme wallpaper as the background of the activity's download root. Failed loads and non-bitmap
 * drawables are ignored.
 */
public final class ThemeWallpaperLoadListener implements ImageLoadCallback {

    public final ThemeApplyActivity activity;

    public ThemeWallpaperLoadListener(ThemeApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource) {
        Drawable drawable = (Drawable) resource;
        if (drawable instanceof BitmapDrawable) {
            ThemeFileUtils.setBackground(((BitmapDrawable) drawable).getBitmap(), activity.downloadRoot);
        }
    }

    @Override
    public void onLoadFailed() {
    }
}
