/*
 * Receives the loaded wallpaper drawable for the cropper screen. It picks the scroll layout from
 * the image's aspect ratio, hands the bitmap to the activity as its preview and crop source, and
 * hides the spinner. A missing bitmap closes the screen with a toast.
 */
package app.store.task;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.welrovan.theme.store.WallpaperCropperActivity;

import launcher.launcher.note.R;

import target.DrawableTarget;

import themefile.ThemeFileUtils;

public final class WallpaperLoadTarget extends DrawableTarget {

    public final WallpaperCropperActivity activity;

    public WallpaperLoadTarget(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Object resource) {
        Drawable drawable = (Drawable) resource;
        if (drawable instanceof BitmapDrawable) {
            Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
            if (bm != null) {
                // Images narrower than about 2:3 get the static-scroll option. For example,
                // 1080×1920 gives 0.5625, so static-scroll is chosen, while 2160×1920 gives 1.125,
                // so scroll is chosen.
                float ratio = (float) bm.getWidth() / bm.getHeight();
                final WallpaperCropperActivity a = activity;
                if (ratio < 0.667f) {
                    a.staticScrollRadio.setChecked(true);
                } else {
                    a.scrollRadio.setChecked(true);
                }
                a.previewBitmap = bm;
                a.cropImageView.setCropBitmap(bm);
                ((ProgressBar) a.findViewById(R.id.progressBar1)).setVisibility(View.GONE);
            } else {
                // With no bitmap to crop the screen is closed, and the toast is made from the
                // finishing activity.
                activity.finish();
                ThemeFileUtils.makeToast(activity, Toast.LENGTH_LONG, "Ooops! Time Out,try agian please!").show();
            }
        }
    }
}
