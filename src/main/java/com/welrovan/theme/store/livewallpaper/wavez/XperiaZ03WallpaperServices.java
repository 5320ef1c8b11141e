package com.welrovan.theme.store.livewallpaper.wavez;

import com.welrovan.theme.store.livewallpaper.BackgroundWallpaperService;

/** The third wave live wallpaper, at its shortest: its unpacked background.jpg (FeedbackUtils.setXperiaZ03Wallpaper). */
public class XperiaZ03WallpaperServices extends BackgroundWallpaperService {
    public XperiaZ03WallpaperServices() {
        // The key under which its setter keeps the background's path.
        super("xperiaz03_wallpaper_path");
    }
}
