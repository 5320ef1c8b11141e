package blur;

import android.app.WallpaperManager;
import android.content.Context;

import java.util.ArrayList;

/**
 * The drawables that show the blurred wallpaper (BlurListener); app.freestyle.TaskRunnable's last
 * kind blurs them again when the wallpaper changed.
 */
public class WallpaperBlurManager {
    public final WallpaperManager wallpaperManager;
    /**
     * A plain list with no locking of its own.
     */
    public final ArrayList<BlurListener> listeners = new ArrayList<>();

    public WallpaperBlurManager(Context context) {
        // getInstance gives the process-wide manager, so any context will do.
        wallpaperManager = WallpaperManager.getInstance(context);
    }
}
