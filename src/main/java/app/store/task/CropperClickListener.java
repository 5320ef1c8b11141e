/*
 * Handles clicks on the wallpaper cropper screen, with the action code fixed at construction.
 * Action 0 shows a toast with the image resolution. Any other action puts the original bitmap back
 * into the crop view.
 */
package app.store.task;

import android.view.View;
import android.widget.Toast;

import app.helper.CommonUtils;

import com.welrovan.theme.store.WallpaperCropperActivity;

import themefile.ThemeFileUtils;

public final class CropperClickListener implements View.OnClickListener {

    public final WallpaperCropperActivity activity;
    public final int action;

    public CropperClickListener(WallpaperCropperActivity activity, int action) {
        this.action = action;
        this.activity= activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // The full-size original is preferred for the reported size. The preview bitmap is
            // used only when no original has been loaded.
            case 0:
                final WallpaperCropperActivity a = activity;
                int width, height;
                if (a.originalBitmap != null) {
                    width = a.originalBitmap.getWidth();
                    height = a.originalBitmap.getHeight();
                } else {
                    // With neither bitmap present there is no size to report, so the click does
                    // nothing.
                    if (a.previewBitmap == null) return;
                    width = a.previewBitmap.getWidth();
                    height = a.previewBitmap.getHeight();
                }
                String resolutionText = CommonUtils.concatIntsWithText(width, height, "Wallpaper resolution: ", " x ");
                ThemeFileUtils.makeToast(a, Toast.LENGTH_SHORT, resolutionText).show();
                break;
            // Any action other than 0 discards the current crop by handing the unmodified original
            // bitmap back to the crop view.
            default:
                WallpaperCropperActivity activity = this.activity;
                    activity.cropImageView.setCropBitmap(activity.originalBitmap);
                    break;
        }
    }
}
