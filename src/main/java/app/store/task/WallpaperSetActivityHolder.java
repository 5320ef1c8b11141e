package app.store.task;

import com.welrovan.theme.store.WallpaperSetActivity;

/**
 * Holds a reference to a wallpaper set activity.
 */
public final class WallpaperSetActivityHolder {
    public final WallpaperSetActivity activity;

    public WallpaperSetActivityHolder(WallpaperSetActivity activity) {
        this.activity = activity;
    }

}
