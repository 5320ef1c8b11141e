/*
 * Picker entry for an image at a URI that passes no thumbnail to WallpaperInfo and is selectable
 * and editable. apply loads the URI into the crop view and leaves it to TileSelectRunnable to
 * select or remove the tile when loading ends. loadPreview sets the wallpaper from the URI
 * directly.
 */
package wallpaper;

import android.net.Uri;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import common.LoadResult;

/*
 * A wallpaper loaded from an image URI.
 */
public final class UriWallpaperInfo extends WallpaperInfo {

    public final Uri uri;

    public UriWallpaperInfo(Uri uri) {
        super(null);
        this.uri = uri;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final boolean isEditable() {
        return true;
    }

    @Override
    public final void apply(final WallpaperPickerActivity activity) {
        // The button stays off until TileSelectRunnable sees a successful load.
        activity.setWallpaperButtonEnabled(false);
        LoadResult loadResult = new LoadResult(activity, uri);
        Runnable r = new TileSelectRunnable(this, loadResult, activity);
        // No success callback is passed; the end callback alone handles both outcomes.
        activity.setCropViewTileSource(loadResult, true, false, null, r);
    }

    @Override
    public final void loadPreview(WallpaperPickerActivity activity) {
        WallpaperLoadCallback onSuccess = new WallpaperLoadCallback(activity);
        // The last argument is true only when the parallax offset is exactly zero.
        activity.setWallpaperFromUri(uri, onSuccess, activity.wallpaperParallaxOffset == 0.0f);
    }
}
