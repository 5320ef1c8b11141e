package app.store.task;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.welrovan.theme.store.ThemeDownloadActivity;

import themefile.ThemeFileUtils;
import target.DrawableTarget;

/**
 * Shows a loaded theme image as the background of the activity's download root; a drawable that is not a
 * BitmapDrawable is ignored.
 */
public final class ThemeBitmapTarget extends DrawableTarget {
    public final ThemeDownloadActivity activity;

    public ThemeBitmapTarget(ThemeDownloadActivity themeDownloadActivity) {
        this.activity = themeDownloadActivity;
    }

    /**
     * Nothing holds the drawable, so there is nothing to release when the load is cleared.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {}

    @Override
    public final void onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            ThemeFileUtils.setBackground(bitmapDrawable.getBitmap(), this.activity.downloadRoot);
        }
    }
}
