/*
 * Decodes a wallpaper drawable from the activity's own resources, crops it to the screen size and
 * passes it to the wallpaper helpers. The flow is: place it as the home wallpaper, set it on the
 * lock screen where supported, place an empty text, then apply the placement. Nothing happens when
 * the resource cannot be decoded.
 */
package app.store.task;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Build;
import android.view.WindowManager;

import com.welrovan.theme.store.ThemeApplyActivity;

import utils.ViewUtils;
import wallpaper.WallpaperUtils;

public final class WallpaperDecodeTask implements Runnable {
    public final int resId;
    public final ThemeApplyActivity activity;

    public WallpaperDecodeTask(ThemeApplyActivity themeApplyActivity, int themeWallpaperId) {
        this.activity = themeApplyActivity;
        this.resId = themeWallpaperId;
    }

    @Override
    public final void run() {
        if (ViewUtils.isLowEndDevice()) {
            try {
                // Low-end devices wait two seconds before decoding; an interrupt just ends the
                // wait early.
                Thread.sleep(2000);
            } catch (InterruptedException ignore) {
            }
        }

        Bitmap sourceBitmap = BitmapFactory.decodeResource(this.activity.getResources(), resId);
        if (sourceBitmap != null) {
            this.activity.getResources();
            WindowManager windowManager = (WindowManager) this.activity.getSystemService("window");
            PointF screenSize = WallpaperUtils.getScreenSize(windowManager);
            // Cropping uses the screen size from the window manager, and that same size goes to
            // every later placement call.
            Bitmap wallpaper = WallpaperUtils.cropBitmap(sourceBitmap, screenSize);
            WallpaperUtils.placeBitmap(this.activity, wallpaper, screenSize);
            // Lock-screen wallpaper flags exist from API 24 (N), so older devices only get the
            // placed wallpaper, and an IOException here is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    WallpaperUtils.setWallpaper(this.activity, wallpaper, screenSize, WallpaperManager.FLAG_LOCK);
                } catch (java.io.IOException e) {
                }
            }
            WallpaperUtils.placeText(this.activity, "", screenSize);
            WallpaperUtils.applyPlacement(this.activity);
        }
    }
}
