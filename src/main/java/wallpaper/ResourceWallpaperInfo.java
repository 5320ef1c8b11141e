/*
 * Picker entry for an image taken from app resources at a given tile size; both overrides make it
 * selectable and editable. apply disables the set-wallpaper button and wraps a ResourceImageSource
 * in a LoadResult. It then hands that LoadResult to the crop view, with a WallpaperLoadCallback
 * for success and a d0_2 for the end of loading. loadPreview instead cuts a screen-sized region
 * out of the image and runs an ImageLoadTask that delivers its result through a ThumbnailCallback.
 */
package wallpaper;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.android.billingclient.api.d0_2;
import com.android.photos.views.TiledImageView;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.weather.widget.FeedbackUtils;

import common.LoadResult;
import imagesource.ImageLoadTask;
import imagesource.ResourceImageSource;
import picker.ThumbnailCallback;

/*
 * A local asset that can be set as the wallpaper.
 */
public final class ResourceWallpaperInfo extends WallpaperInfo {

    public final Resources resources;
    public final int tileSize;

    public ResourceWallpaperInfo(Resources res, int tileSize,
            Drawable thumb) {
        super(thumb);
        resources = res;
        this.tileSize = tileSize;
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
        // Turned off first so the button cannot be used while the new source loads.
        activity.setWallpaperButtonEnabled(false);
        LoadResult loadResult = new LoadResult(new ResourceImageSource(resources, tileSize), activity);
        final WallpaperLoadCallback onSuccess = new WallpaperLoadCallback(activity);
        final d0_2 onEnd = new d0_2(6, loadResult, activity);
        activity.setCropViewTileSource(loadResult, false, false, onSuccess, onEnd);
    }

    @Override
    public final void loadPreview(WallpaperPickerActivity activity) {
        FeedbackUtils source = new ResourceImageSource(resources, tileSize);
        TiledImageView imageView = activity.cropView;
        // The region is computed from the size of the image the crop view currently shows, not
        // from the new ResourceImageSource.
        Point sourceSize = new Point(imageView.renderer.source.getImageWidth(),
                imageView.renderer.source.getImageHeight());
        Point screenSize = FeedbackUtils.getDefaultWallpaperSize(activity.getResources(), activity.getWindowManager());
        // Fits the default wallpaper size into the source size, passing false as the alignment
        // flag that loadThumbnail names leftAligned.
        RectF loadRegion = FeedbackUtils.getCropRect(sourceSize.x, sourceSize.y, screenSize.x, screenSize.y, false);
        ThumbnailCallback writeCallback = new ThumbnailCallback(activity, new Point(0, 0), true);
        ImageLoadTask loadThumbnailTask = new ImageLoadTask(source, activity, loadRegion, source.getRotation(activity),
                screenSize.x, screenSize.y, writeCallback);
        // Runs the load task through FeedbackUtils with the activity's task listener.
        FeedbackUtils.executeTask(activity, loadThumbnailTask, activity.taskListener);
    }
}
