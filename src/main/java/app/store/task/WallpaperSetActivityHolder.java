package app.store.task;

import com.welrovan.auto.wallpaper.util.ProgressListener;
import com.welrovan.theme.store.WallpaperSetActivity;

/**
 * Holds a reference to a wallpaper set activity; kept in AppGlobals.syncMap under the picture's url, it hears the
 * download's bytes.
 */
public final class WallpaperSetActivityHolder extends ProgressListener {
    public final WallpaperSetActivity activity;

    public WallpaperSetActivityHolder(WallpaperSetActivity activity) {
        this.activity = activity;
    }

    /** The bytes of the set screen's picture read so far, shown on its progress bar as a percentage. */
    @Override
    public void onProgress(String url, long bytesRead, long contentLength) {
        if (contentLength > 0) {
            activity.progressBar.setProgress((int) (100 * bytesRead / contentLength));
        }
    }
}
