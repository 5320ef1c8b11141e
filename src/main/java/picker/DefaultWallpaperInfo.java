/*
 * Stands for the system's default wallpaper in the picker: it shows no crop source and, once
 * loaded, resets the wallpaper and closes the picker.
 */
package picker;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import java.io.IOException;

import wallpaper.WallpaperInfo;

/** The system's own wallpaper: setting it clears the one set before. */
public final class DefaultWallpaperInfo extends WallpaperInfo {

    public DefaultWallpaperInfo(Drawable thumb) {
        super(thumb);
    }

    @Override
    public void apply(WallpaperPickerActivity activity) {
        activity.cropView.setTileSource(null, false);
        activity.setWallpaperButtonEnabled(true);
    }

    @Override
    public void loadPreview(WallpaperPickerActivity activity) {
        try {
            // Clearing with both the home and lock flags removes the wallpapers that were set; a
            // failure cancels the result, and the picker finishes either way.
            WallpaperManager.getInstance(activity).clear(WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
            activity.setResult(Activity.RESULT_OK);
        } catch (IOException e) {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
