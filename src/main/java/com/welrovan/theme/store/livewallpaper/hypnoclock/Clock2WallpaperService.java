package com.welrovan.theme.store.livewallpaper.hypnoclock;

import com.welrovan.theme.store.livewallpaper.BackgroundWallpaperService;

/** The hypnotic clock live wallpaper, at its shortest: its unpacked background.jpg (FeedbackUtils.setHypnoticClockWallpaper). */
public class Clock2WallpaperService extends BackgroundWallpaperService {
    public Clock2WallpaperService() {
        // The key under which its setter keeps the background's path in PREFS.
        super("hypnotic_clock_wallpaper_path");
    }
}
