package com.welrovan.theme.store.livewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;

/**
 * The store's live wallpapers at their shortest (their own scenes are not in the first commit): each draws the
 * background unpacked from its download, whose path its FeedbackUtils setter keeps under {@link #pathKeys} in
 * {@link #PREFS}, centre-cropped to the screen, one picture over the other; a path not absolute is under the app's
 * external files (KKStoreTabHostActivity.storagePath). Where there is no picture it stays black.
 */
public abstract class BackgroundWallpaperService extends WallpaperService {
    public static final String PREFS = "live_wallpaper_shared_preferences";

    public final String[] pathKeys;

    /**
     * The keys' order is the drawing order, and a later picture lies over an earlier one.
     */
    protected BackgroundWallpaperService(String... pathKeys) {
        this.pathKeys = pathKeys;
    }

    /** Where {@code path}, as a setter kept it, lies. */
    public static File file(Context context, String path) {
        File file = new File(path);
        // getExternalFilesDir can return null; new File(null, path) then takes the path as it
        // stands.
        return file.isAbsolute() ? file : new File(context.getExternalFilesDir(null), path);
    }

    @Override
    public Engine onCreateEngine() {
        return new BackgroundEngine();
    }

    public class BackgroundEngine extends Engine {
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // The surface has a new size, so the picture is cropped again.
            drawFrame();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // The picture does not move, so it is drawn only when the wallpaper becomes visible,
            // with no frame loop.
            if (visible) {
                drawFrame();
            }
        }

        public void drawFrame() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            // lockCanvas returns null when the surface is not ready, and the frame is skipped.
            if (canvas != null) {
                try {
                    draw(canvas);
                } finally {
                    // Unlocking in finally releases the surface even when draw throws.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        /** Draws the saved pictures (read again each time, so a newly set wallpaper shows) over black. */
        public void draw(Canvas canvas) {
            canvas.drawColor(Color.BLACK);
            for (String key : pathKeys) {
                // MODE_MULTI_PROCESS reads the file again when it has changed on disk.
                String path = getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS).getString(key, null);
                Bitmap picture = path == null ? null : BitmapFactory.decodeFile(file(BackgroundWallpaperService.this, path).getPath());
                if (picture == null) {
                    continue;
                }
                // This is a centre crop: the larger ratio fills the screen. For a 1080×1920 canvas
                // and a 2000×2000 picture, the scale is 0.96, the source is 1125×2000, left is 437
                // and top is 0.
                float scale = Math.max(canvas.getWidth() / (float) picture.getWidth(), canvas.getHeight() / (float) picture.getHeight());
                int width = Math.round(canvas.getWidth() / scale);
                int height = Math.round(canvas.getHeight() / scale);
                int left = (picture.getWidth() - width) / 2;
                int top = (picture.getHeight() - height) / 2;
                canvas.drawBitmap(picture, new Rect(left, top, left + width, top + height),
                        new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
                // Each picture is decoded anew every frame, so it is freed right after drawing.
                picture.recycle();
            }
        }
    }
}
