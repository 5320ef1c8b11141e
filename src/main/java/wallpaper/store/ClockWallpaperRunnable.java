/*
 * Runs after a live wallpaper archive has been downloaded and unzipped, checks that the expected
 * file now exists, and only then hands it to FeedbackUtils and starts the matching live wallpaper
 * service. Mode 0 applies a hypnotic clock from resourcePath. Any other mode applies a space
 * wallpaper. If the file is still missing, nothing happens.
 */
package wallpaper.store;

import com.welrovan.theme.store.livewallpaper.hypnoclock.Clock2WallpaperService;
import com.welrovan.theme.store.livewallpaper.space.SpaceWallpaperServices;
import com.weather.widget.FeedbackUtils;

import java.io.File;

public final class ClockWallpaperRunnable implements Runnable {

    public final WallpaperAdapter adapter;
    public final WallpaperItem2 item;
    public final int mode;

    public ClockWallpaperRunnable(WallpaperAdapter adapter, WallpaperItem2 item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void run() {
        String name;
        switch (this.mode) {
            case 0: {
                name = this.item.resourcePath;
                File file = new File(name);
                if (!file.exists()) break;
                FeedbackUtils.setHypnoticClockWallpaper(adapter.context, name);
                FeedbackUtils.startLiveWallpaper(adapter.context, Clock2WallpaperService.class);
                break;
            }

            default: {
                name = this.item.spacePath;
                File file = new File(name);
                // Existence is checked on spacePath, but the value passed on is spaceName, so both
                // fields must describe the same download.
                if (!file.exists()) break;
                name = this.item.spaceName;
                FeedbackUtils.setSpaceWallpaper(adapter.context, name);
                FeedbackUtils.startLiveWallpaper(adapter.context, SpaceWallpaperServices.class);
                break;
            }
        }
    }
}
