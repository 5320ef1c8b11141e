package com.parallax.compat;

import android.content.Context;
import android.view.View;

/**
 * Plain stand-in for the parallax wallpaper module's live preview view (its renderer is not part of the first commit
 * and is not rebuilt): the welcome guide's wallpaper page only keeps one (WallpaperSelectFragment.setPreviewView).
 */
public class LiveWallpaperDisplayView extends View {
    public LiveWallpaperDisplayView(Context context) {
        super(context);
    }
}
