package picker;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Point;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.weather.widget.FeedbackUtils;

import launcher.launcher.note.R;

/**
 * Runs when a picker's crop task ends: on success it tells the system the wallpaper's size
 * ({@code size}, or the default size where it is 0 x 0) and, when asked, closes the picker; on
 * failure it says so and lets the user try again.
 */
public class ThumbnailCallback {
    private final WallpaperPickerActivity activity;
    private final Point size;
    private final boolean finishWhenDone;

    public ThumbnailCallback(WallpaperPickerActivity activity, Point size, boolean finishWhenDone) {
        this.activity = activity;
        this.size = size;
        this.finishWhenDone = finishWhenDone;
    }

    public void onEndCrop(boolean succeeded) {
        // On failure the picker stays open with its set button enabled again, so the user can
        // retry.
        if (!succeeded) {
            Toast.makeText(activity, R.string.wallpaper_set_fail, Toast.LENGTH_SHORT).show();
            activity.setWallpaperButtonEnabled(true);
            return;
        }
        // If either side is 0 or less, the default size is used, e.g. for (1080, 0).
        Point dimensions = size.x > 0 && size.y > 0 ? size
                : FeedbackUtils.getDefaultWallpaperSize(activity.getResources(), activity.getWindowManager());
        // This only tells the system the wanted size; it changes no image.
        WallpaperManager.getInstance(activity).suggestDesiredDimensions(dimensions.x, dimensions.y);
        // Without finishWhenDone the picker stays open and its result is left as it is.
        if (finishWhenDone) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
