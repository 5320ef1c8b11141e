/*
 * Radio group listener with two roles chosen by type code. Type 0 switches the store's tab host
 * and toolbar title to match the checked tab button. Any other type sets the crop box aspect ratio
 * of the wallpaper cropper from the screen size. The owner must be of the class that matches the
 * type, or the cast fails.
 */
package app.store.task;

import android.widget.RadioGroup;
import android.widget.TabHost;

import com.welrovan.cropper.CropImageView;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;

import com.weather.widget.FeedbackUtils;

import launcher.launcher.note.R;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int type;
    public final Object owner;

    public RadioCheckListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.type) {
            case 0:
                final WallpaperListTask wallpaperListTask = (WallpaperListTask) this.owner;
                TabHost tabHost;
                String s;
                if (checkedId == R.id.theme_tab) {
                    ((KKStoreTabHostActivity) wallpaperListTask.host).toolbar.setTitle(R.string.play_theme_tab_title);
                    tabHost = ((KKStoreTabHostActivity) wallpaperListTask.host).tabHost;
                    s = "THEME";
                } else if (checkedId == R.id.wallpaper_tab) {
                    ((KKStoreTabHostActivity) wallpaperListTask.host).toolbar.setTitle(R.string.play_wallpaper_tab_title);
                    tabHost = ((KKStoreTabHostActivity) wallpaperListTask.host).tabHost;
                    s = "WALLPAPER";
                } else {
                    // An id outside the three tab buttons leaves both tab and title unchanged. The
                    // mine tab switches tabs without setting a title, so the previous title stays.
                    if (checkedId != R.id.mine_tab) {
                        break;
                    }
                    tabHost = ((KKStoreTabHostActivity) wallpaperListTask.host).tabHost;
                    s = "MINE";
                }
                tabHost.setCurrentTabByTag(s);
                break;
            default:
                int width = FeedbackUtils.screenWidth;
                final WallpaperCropperActivity wallpaperCropperActivity = (WallpaperCropperActivity) this.owner;
                // Screen size is read lazily. If it is still not positive after initialising, the
                // crop ratio is left as it was.
                if (width <= 0 || FeedbackUtils.screenHeight <= 0) {
                    FeedbackUtils.initScreenSize(wallpaperCropperActivity);
                    if (FeedbackUtils.screenWidth <= 0 || FeedbackUtils.screenHeight <= 0) {
                        break;
                    }
                }
                // For a 1080x1920 screen the three choices give 1080:1920 for static, 1188:1920
                // for static scroll (width times 1.1, truncated) and 2160:1920 for scroll. Any
                // other id changes nothing.
                if (checkedId == R.id.static_type) {
                    wallpaperCropperActivity.cropImageView.setAspectRatio(FeedbackUtils.screenWidth, FeedbackUtils.screenHeight);
                    break;
                }
                if (checkedId == R.id.static_scroll_type) {
                    final CropImageView cropImageView = wallpaperCropperActivity.cropImageView;
                    width = FeedbackUtils.screenWidth;
                    cropImageView.setAspectRatio((int) (width * 1.1f), FeedbackUtils.screenHeight);
                    break;
                }
                if (checkedId == R.id.scroll_type) {
                    wallpaperCropperActivity.cropImageView.setAspectRatio(FeedbackUtils.screenWidth * 2, FeedbackUtils.screenHeight);
                    break;
                }
                break;
        }
    }
}
