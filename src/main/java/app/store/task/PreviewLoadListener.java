package app.store.task;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;

import image.ImageLoadCallback;

/**
 * Image load callback for WallpaperSetActivity.
 * Hides the progress view once the image is ready.
 */
public final class PreviewLoadListener implements ImageLoadCallback {

    public final WallpaperSetActivity activity;

    public PreviewLoadListener(WallpaperSetActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed load leaves the progress view visible.
     */
    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onResourceReady(Object resource) {
        // The cast assumes the loader always delivers a Drawable here; the image itself is never
        // used, only the progress view is hidden.
        Drawable drawable = (Drawable) resource;
        activity.progressBar.setVisibility(View.GONE);
    }
}
