package com.welrovan.theme.store.livewallpaper.bezierclock;

import com.welrovan.theme.store.livewallpaper.BackgroundWallpaperService;

/** The bezier clock live wallpaper, at its shortest: its unpacked background.jpg (FeedbackUtils.setBezierClockWallpaper). */
public class BezierWallpaperService extends BackgroundWallpaperService {
    public BezierWallpaperService() {
        // The key under which its setter keeps the background's path in PREFS.
        super("bezier_clock_wallpaper_path");
    }
}
