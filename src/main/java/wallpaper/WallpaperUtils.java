package wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import java.io.IOException;

/**
 * Setting a picture as the wallpaper, as the store's set and crop screens do it: cut to the wallpaper's shape, scaled
 * to its size and handed to WallpaperManager for the home screen (1, WallpaperManager.FLAG_SYSTEM), the lock screen
 * (2, FLAG_LOCK) or both.
 */
public final class WallpaperUtils {
    private WallpaperUtils() {
    }

    /** Drops the wallpaper that WallpaperManager keeps loaded, before another is set. */
    public static void prepareWallpaper(Context context) {
        WallpaperManager.getInstance(context).forgetLoadedWallpaper();
    }

    /** The centre of {@code source} of {@code size}'s shape, scaled to that size; null for no source. */
    public static Bitmap cropBitmap(Bitmap source, PointF size) {
        if (source == null) {
            return null;
        }
        int width = Math.round(size.x);
        int height = Math.round(size.y);
        // The largest box of size's shape that fits in the source. Example: source 2000x1500 and
        // size 1080x1920 give scale min(1.852, 0.781) = 0.78125.
        float scale = Math.min(source.getWidth() / size.x, source.getHeight() / size.y);
        // In that example the box is 844x1500, because 1080 * 0.78125 = 843.75 rounds up.
        int cropWidth = Math.round(size.x * scale);
        int cropHeight = Math.round(size.y * scale);
        // This centres the box, so left is (2000 - 844) / 2 = 578 and top is 0. Integer division
        // drops an odd leftover pixel.
        int left = (source.getWidth() - cropWidth) / 2;
        int top = (source.getHeight() - cropHeight) / 2;
        // Always exactly width x height, whatever the source's size.
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Stretches the box to fill the output, and filtering smooths the scaling.
        new Canvas(out).drawBitmap(source, new Rect(left, top, left + cropWidth, top + cropHeight),
                new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /** Sets {@code bitmap}, cut to {@code size}, where {@code which} says (1 home, 2 lock, 3 both). */
    public static void applyWallpaper(Context context, Bitmap bitmap, PointF size, int which) throws IOException {
        // Which is passed on unchanged as WallpaperManager flags, so 3 is FLAG_SYSTEM | FLAG_LOCK.
        setWallpaper(context, bitmap, size, which);
    }

    /** Sets {@code bitmap}, cut to {@code size} where one is given, with WallpaperManager's {@code flags}. */
    public static void setWallpaper(Context context, Bitmap bitmap, PointF size, int flags) throws IOException {
        // With a null size the bitmap is set as it is, uncut.
        Bitmap wallpaper = size == null ? bitmap : cropBitmap(bitmap, size);
        // A null crop hint means the whole bitmap is shown; true lets the wallpaper be backed up.
        WallpaperManager.getInstance(context).setBitmap(wallpaper, null, true, flags);
    }

    /** The size that a picture is cut to for the wallpaper: the display's real width and height. */
    public static PointF getScreenSize(android.view.WindowManager windowManager) {
        android.graphics.Point size = new android.graphics.Point();
        // The real size includes the system bars, so the wallpaper covers the whole display.
        windowManager.getDefaultDisplay().getRealSize(size);
        return new PointF(size.x, size.y);
    }

    /** Sets {@code bitmap}, cut to {@code size}, on the home screen. */
    public static void placeBitmap(Context context, Bitmap bitmap, PointF size) {
        try {
            setWallpaper(context, bitmap, size, WallpaperManager.FLAG_SYSTEM);
        } catch (IOException e) {
            // A failure is only logged, and the caller is never told.
            e.printStackTrace();
        }
    }

    /** Asks WallpaperManager for a wallpaper of {@code size}, the picture at {@code path} being set at that size. */
    public static void placeText(Context context, String path, PointF size) {
        // Sizes are rounded to whole pixels.
        WallpaperManager.getInstance(context).suggestDesiredDimensions(Math.round(size.x), Math.round(size.y));
    }

    /** Drops the wallpaper that WallpaperManager holds loaded, so that the next read gets the one just set. */
    public static void applyPlacement(Context context) {
        WallpaperManager.getInstance(context).forgetLoadedWallpaper();
    }

    /** Clears the lock screen's own picture, so that the live wallpaper just set shows there too. */
    public static void clearWallpaper(WallpaperManager wallpaperManager) throws IOException {
        // Clears only the lock screen; the home wallpaper stays.
        wallpaperManager.clear(WallpaperManager.FLAG_LOCK);
    }
}
