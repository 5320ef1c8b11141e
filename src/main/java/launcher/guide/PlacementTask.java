/*
 * Runnable that applies a bitmap at a point on the quick-setting screen through three wallpaper
 * helper calls in a fixed order: place the bitmap, place text at the same point, then apply the
 * placement.
 */
package launcher.guide;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.gn8.launcher.welcomeguide.QuickSettingActivity;

import wallpaper.WallpaperUtils;

public final class PlacementTask implements Runnable {

    public final QuickSettingActivity activity;
    public final Bitmap bitmap;
    public final PointF point;

    public PlacementTask(QuickSettingActivity activity, Bitmap bitmap, PointF point) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.point = point;
    }

    @Override
    public final void run() {
        final QuickSettingActivity activity = this.activity;
        WallpaperUtils.placeBitmap(activity, bitmap, point);
        WallpaperUtils.placeText(activity, "", point);
        WallpaperUtils.applyPlacement(activity);
    }
}
