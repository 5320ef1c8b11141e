package com.gn8.launcher;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.gn8.launcher.model.WidgetItem;

/**
 * Draws one widget preview on the loader's worker thread and shows it in its view on the main
 * thread. A task cancelled on the way gives its bitmap back to the pool (Launcher$36); a shown
 * preview goes back to the pool when its view is cleared (Launcher$37).
 */
public class WidgetPreviewLoader$PreviewLoadTask implements Runnable {
    public final WidgetPreviewLoader loader;
    public final String mKey;
    public long[] mVersions;
    public Bitmap mBitmapToRecycle;
    private final WidgetItem mItem;
    private final int mWidth;
    private final int mHeight;
    private final ImageView mTarget;
    /**
     * Volatile because cancel runs on the main thread while run reads the flag on the worker
     * thread.
     */
    private volatile boolean mCancelled;

    WidgetPreviewLoader$PreviewLoadTask(WidgetPreviewLoader loader, WidgetItem item, int width, int height, ImageView target) {
        this.loader = loader;
        mItem = item;
        mWidth = width;
        mHeight = height;
        mTarget = target;
        // The key holds the size, so the same widget at two sizes keeps two previews.
        mKey = item.componentName.flattenToString() + "#" + width + "x" + height;
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    /** Stops the task; the preview that it showed, if any, goes back to the pool. */
    public void cancel() {
        mCancelled = true;
        // Set only on the main thread once the preview shows; a task cancelled before that has
        // nothing to give back here.
        if (mBitmapToRecycle != null) {
            loader.mWorkerHandler.post(new Launcher$37(this, 3));
        }
    }

    @Override
    public void run() {
        // A task cancelled before the worker reaches it takes no bitmap from the pool.
        if (isCancelled()) {
            return;
        }
        Bitmap bitmap = loader.takeUnusedBitmap(mWidth, mHeight);
        mVersions = loader.getPackageVersion(mItem.componentName.getPackageName());
        Bitmap preview = loader.readFromDb(mKey, mVersions, bitmap);
        if (preview == null) {
            preview = loader.generatePreview(mItem, bitmap, mWidth, mHeight);
            // A null version means the package is not installed, so nothing is kept; a task
            // cancelled meanwhile keeps nothing either.
            if (mVersions != null && !isCancelled()) {
                loader.writeToDb(mKey, mVersions, preview);
            }
        }
        // An effectively final copy, so the lambda can use it.
        Bitmap result = preview;
        LauncherModel.postRunnable(() -> {
            // Checked again on the main thread: a cancel that came while the preview was drawn
            // gives the bitmap back instead of showing it.
            if (isCancelled()) {
                loader.mWorkerHandler.post(new Launcher$36(3, this, result));
                return;
            }
            mTarget.setImageBitmap(result);
            // Kept so that cancel can give this bitmap back to the pool.
            mBitmapToRecycle = result;
        });
    }
}
