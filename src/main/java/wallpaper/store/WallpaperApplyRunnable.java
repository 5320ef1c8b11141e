/*
 * Runs after a download and applies the wallpaper once its files exist under storagePath. Mode 0
 * sets a water ripple wallpaper from resourcePath and extraPath. Any other mode sets Xperia Z02
 * from resourcePath and starts its service. If a required file is still missing, nothing happens.
 */
package wallpaper.store;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;
import com.weather.widget.FeedbackUtils;

import java.io.File;

public final class WallpaperApplyRunnable implements Runnable {

    public final WallpaperAdapter adapter;
    public final WallpaperItem2 item;
    public final int mode;

    public WallpaperApplyRunnable(WallpaperAdapter adapter, WallpaperItem2 item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void run() {
        String fileName;
        String path;
        switch (mode) {
            case 0: {
                final String fileName1 = this.item.resourcePath;
                path = this.item.extraPath;
                File file = new File(KKStoreTabHostActivity.storagePath + File.separator + fileName1);
                File previewFile = new File(KKStoreTabHostActivity.storagePath + File.separator + path);
                // Water ripple needs both the main file and the extra file; if either is missing,
                // nothing is applied.
                if (!file.exists() || !previewFile.exists()) break;
                // Only the wallpaper setting is written here and no service is started, the same
                // as the adapter's direct water ripple path.
                FeedbackUtils.setWaterRippleWallpaper(adapter.context, fileName1, path);
                break;
            }

            default: {
                fileName = this.item.resourcePath;
                File collageDir = new File(KKStoreTabHostActivity.storagePath + File.separator + fileName);
                if (!collageDir.exists()) break;
                FeedbackUtils.setXperiaZ02Wallpaper(adapter.context, fileName);
                FeedbackUtils.startLiveWallpaper(adapter.context, XperiaZ02WallpaperServices.class);
                return;
            }
        }
    }
}
