/*
 * Runs after an archive is unzipped and applies the wallpaper. Mode 0 handles a bezier clock: it
 * treats resourcePath as a full path and saves the item name to shared preferences before starting
 * the service. Any other mode applies Xperia Z03 from resourcePath under storagePath. Nothing is
 * applied when the expected file is missing.
 */
package wallpaper.store;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ03WallpaperServices;
import com.weather.widget.FeedbackUtils;

import java.io.File;

public final class WallpaperSelectRunnable implements Runnable {
    public final WallpaperAdapter adapter;
    public final WallpaperItem2 item;
    public final int mode;

    public WallpaperSelectRunnable(WallpaperAdapter adapter, WallpaperItem2 item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void run() {
        String previewname;
        switch (this.mode) {
            case 0: {
                String installDir = this.item.resourcePath;
                File file = new File(installDir);
                if (!file.exists()) break;
                // The name is committed synchronously, so it is stored before the bezier service
                // starts.
                adapter.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4).edit().putString("bezier_clock_live_wallpaper_name", this.item.name).commit();
                FeedbackUtils.setBezierClockWallpaper(adapter.context, installDir);
                FeedbackUtils.startLiveWallpaper(adapter.context, BezierWallpaperService.class);
                break;
            }

            default: {
                previewname = this.item.resourcePath;
                // Unlike mode 0, this path is resolved relative to storagePath.
                File tmp_installDir1 = new File(KKStoreTabHostActivity.storagePath + File.separator + previewname);
                if (!tmp_installDir1.exists()) break;
                FeedbackUtils.setXperiaZ03Wallpaper(adapter.context, previewname);
                FeedbackUtils.startLiveWallpaper(adapter.context, XperiaZ03WallpaperServices.class);
                break;
            }
        }
    }
}
