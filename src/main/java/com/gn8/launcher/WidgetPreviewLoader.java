package com.gn8.launcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.gn8.launcher.model.WidgetItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Draws the previews of the widgets list off the main thread (WidgetPreviewLoader$PreviewLoadTask),
 * into bitmaps taken from a pool of unused ones, and keeps each preview, as PNG, with the version
 * of its package, so that it is drawn again only after the package changes.
 */
public class WidgetPreviewLoader {
    /** Bitmaps of cancelled or cleared previews, to be drawn into again. */
    public final ArrayList<Bitmap> mUnusedBitmaps = new ArrayList<>();
    /**
     * The application context, so the loader holds no activity.
     */
    final Context mContext;
    /**
     * The model's worker thread; tasks and pool returns run one at a time in the order posted.
     */
    final Handler mWorkerHandler = LauncherModel.sWorker;
    /**
     * Key to {package version as a Long, PNG bytes}; held in memory only, so it is empty again
     * when the process starts.
     */
    private final HashMap<String, Object[]> mStore = new HashMap<>();

    public WidgetPreviewLoader(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Starts drawing the widget's preview into the view; cancel the task when the view shows another. */
    public WidgetPreviewLoader$PreviewLoadTask getPreview(WidgetItem item, int width, int height, ImageView target) {
        WidgetPreviewLoader$PreviewLoadTask task = new WidgetPreviewLoader$PreviewLoadTask(this, item, width, height, target);
        mWorkerHandler.post(task);
        return task;
    }

    /** A pooled bitmap of the size, or a new one. */
    Bitmap takeUnusedBitmap(int width, int height) {
        // Every take holds the list's lock, so another add or take that also holds it cannot
        // interleave.
        synchronized (mUnusedBitmaps) {
            for (Bitmap candidate : mUnusedBitmaps) {
                // Only a mutable bitmap of exactly the asked size will do, because Canvas drawing
                // and BitmapFactory's inBitmap both need a mutable bitmap.
                if (candidate.isMutable() && candidate.getWidth() == width && candidate.getHeight() == height) {
                    // Removing during the for-each is allowed only because the loop returns right
                    // after it; going on would throw ConcurrentModificationException.
                    mUnusedBitmaps.remove(candidate);
                    return candidate;
                }
            }
        }
        // ARGB_8888 uses 4 bytes per pixel: 300 by 200 is 240,000 bytes.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /** The package's version: when it was last installed or updated. */
    long[] getPackageVersion(String packageName) {
        try {
            // Updating the package changes lastUpdateTime, so rows kept with the old time no
            // longer match.
            return new long[]{mContext.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime};
        } catch (PackageManager.NameNotFoundException e) {
            // Null makes readFromDb miss and keeps run from writing.
            return null;
        }
    }

    public synchronized void writeToDb(String key, long[] versions, Bitmap preview) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and keeps transparency; the quality argument is ignored for it.
        preview.compress(Bitmap.CompressFormat.PNG, 100, out);
        mStore.put(key, new Object[]{versions[0], out.toByteArray()});
    }

    /** The kept preview, drawn into the bitmap, when it is of the package's current version; else null. */
    synchronized Bitmap readFromDb(String key, long[] versions, Bitmap recycle) {
        Object[] row = mStore.get(key);
        // A row of another version is left in place and is overwritten when the fresh preview is
        // written.
        if (row == null || versions == null || (long) row[0] != versions[0]) {
            return null;
        }
        byte[] png = (byte[]) row[1];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The kept PNG is decoded into the pooled bitmap, so the task does not make another bitmap
        // of the same size.
        options.inBitmap = recycle;
        options.inMutable = true;
        return BitmapFactory.decodeByteArray(png, 0, png.length, options);
    }

    /** The provider's preview image, else its icon, scaled into the bitmap and centred. */
    Bitmap generatePreview(WidgetItem item, Bitmap bitmap, int width, int height) {
        // A pooled bitmap still holds its last preview.
        bitmap.eraseColor(Color.TRANSPARENT);
        Drawable drawable = null;
        try {
            drawable = WidgetCompatUtils.loadWidgetPreview(item.widgetInfo, mContext);
            if (drawable == null) {
                drawable = item.widgetInfo.loadIcon(mContext, 0);
            }
        } catch (RuntimeException e) {
            // A provider whose package went away has neither.
        }
        if (drawable != null) {
            // Drawables without a size report -1; the minimum of 1 keeps the division below
            // finite.
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            // Previews are only ever shrunk, never enlarged: 600 by 400 into 300 by 300 gives
            // scale 0.5, 300 by 200, with left 0 and top 50.
            float scale = Math.min(1f, Math.min((float) width / w, (float) height / h));
            int left = (int) (width - w * scale) / 2;
            int top = (int) (height - h * scale) / 2;
            drawable.setBounds(left, top, left + (int) (w * scale), top + (int) (h * scale));
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
