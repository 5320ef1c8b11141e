package wallpaper;

import com.android.wallpaperpicker.WallpaperPickerActivity;

/** Runs when the picker has the new picture: the crop view draws it. */
public final class WallpaperLoadCallback implements Runnable {
    public final WallpaperPickerActivity activity;

    public WallpaperLoadCallback(WallpaperPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only asks for a redraw; View.invalidate must run on the UI thread.
        activity.cropView.invalidate();
    }
}
