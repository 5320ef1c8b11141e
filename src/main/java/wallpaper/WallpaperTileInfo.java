package wallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.weather.widget.FeedbackUtils;

import picker.DefaultWallpaperInfo;

import launcher.launcher.note.R;

/** Represents an individual tile in {@link WallpaperPickerActivity}. */
public abstract class WallpaperTileInfo {

    /**
     * Tile view, set by subclasses in createView; null before that.
     */
    public View view;

    /*
     * Create a view with the thumbnail in it; call when thumbnail is needed.
     */
    abstract public View createView(Context context, LayoutInflater inflater, ViewGroup parent);

    /*
     * Do whatever is needed to set the wallpaper.
     */
    abstract public void apply(WallpaperPickerActivity wallpaperPickerActivity);

    /*
     * Whether the tile can be selected; by default only the default wallpaper can.
     */
    public boolean isSelectable() {
        return this instanceof DefaultWallpaperInfo;
    }

    /*
     * Whether the tile can be edited; subclasses may override this.
     */
    public boolean isEditable() {
        return this instanceof DefaultWallpaperInfo;
    }

    /**
     * No-op hooks; subclasses override them as needed.
     */
    public void onSave(WallpaperPickerActivity activity) {}

    public void loadPreview(WallpaperPickerActivity activity) {}

    /**
     * Returns thumbnail after scaling and cropping given image based on the parameter passed.
     *
     * @param source        Image to generate thumb nail
     * @param activity      the current activity
     * @param rotation      the amount to rotate the image by before creating the thumbnail
     * @param leftAligned   alignment flag for the crop rectangle
     */
    public static Bitmap loadThumbnail(FeedbackUtils source, WallpaperPickerActivity activity,
									   int rotation, boolean leftAligned) {
        Resources res = activity.getResources();
		int thumbWidthRes = R.dimen.wallpaperThumbnailWidth;
		int thumbHeightRes = R.dimen.wallpaperThumbnailHeight;
        Point thumbSize = new Point(res.getDimensionPixelSize(thumbWidthRes),
				res.getDimensionPixelSize(thumbHeightRes));

        int width = thumbSize.x;
        int height = thumbSize.y;
        // A null size means the image could not be read, so no thumbnail is made.
        Point spaceSize = source.getImageSize();
        if (spaceSize == null) {
            return null;
        }

		// Rotating the size vector gives the rotated extent; 400x300 at 90 degrees maps to (-300,
		// 400), and abs gives 300x400.
		Matrix rotateMatrix = new Matrix();
        rotateMatrix.setRotate(rotation);
        float[] dimensions = new float[]{spaceSize.x, spaceSize.y};
        rotateMatrix.mapPoints(dimensions);
        dimensions[0] = Math.abs(dimensions[0]);
        dimensions[1] = Math.abs(dimensions[1]);

        boolean leftAlign = leftAligned;
        // The crop rect is computed in rotated dimensions so it matches the thumbnail's aspect
        // after rotation.
        RectF rectFinal = FeedbackUtils.getCropRect((int) dimensions[0], (int) dimensions[1], width, height,
				leftAlign);
        // Rotation is passed again, consistent with the rotated dimensions used for the crop rect.
        Bitmap tmp = source.getCroppedBitmap(width, height, rectFinal, rotation);

		return tmp;
    }
}
