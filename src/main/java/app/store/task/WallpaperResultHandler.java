/*
 * Handles messages in one of two modes, fixed by the constructor used. Mode 0 shows wallpaper
 * result toasts on the cropper activity for 1001 and 1002. Mode 1 forwards each message to a
 * wrapped Handler, dropping BadTokenException, which is thrown when a window is shown for an
 * activity that is no longer running.
 */
package app.store.task;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.welrovan.theme.store.WallpaperCropperActivity;

import launcher.launcher.note.R;

import themefile.ThemeFileUtils;

public final class WallpaperResultHandler extends Handler {

    public final int mode;
    public final Object target;

    /**
     * Wrapping another Handler selects forwarding mode, so messages reach that handler's own
     * handleMessage on this handler's thread.
     */
    public WallpaperResultHandler(Handler target) {
        mode = 1;
        this.target = target;
    }

    public WallpaperResultHandler(WallpaperCropperActivity activity) {
        mode = 0;
        target = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (mode) {
            case 0:
                final WallpaperCropperActivity activity = (WallpaperCropperActivity) target;
                // 1001: setting the wallpaper failed, 1002: it succeeded
                if (msg.what == 1001) {
                    ((ProgressBar) activity.findViewById(R.id.progressBar1)).setVisibility(View.INVISIBLE);
                    ThemeFileUtils.makeToast(activity.getApplicationContext(), R.string.error_set_wallpaper_fail, Toast.LENGTH_SHORT).show();
                }
                if (msg.what == 1002) {
                    ThemeFileUtils.makeToast(activity.getApplicationContext(), R.string.set_wallpaper_success, Toast.LENGTH_LONG).show();
                }
                super.handleMessage(msg);
                break;
            default:
                // This calls handleMessage directly instead of posting, so the wrapped handler's
                // Looper is not used.
                try {
                    ((Handler) target).handleMessage(msg);
                } catch (WindowManager.BadTokenException ignored) {
                }
                break;
        }
    }
}
