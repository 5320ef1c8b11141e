package com.welrovan.theme.store.livewallpaper.wavez;

import com.welrovan.theme.store.livewallpaper.BackgroundWallpaperService;

/** The first wave live wallpaper, at its shortest: its unpacked background.jpg (FeedbackUtils.setXperiaZ01Wallpaper). */
public class XperiaZ01WallpaperServices extends BackgroundWallpaperService {
    public XperiaZ01WallpaperServices() {
        // The key under which its setter keeps the background's path.
        super("xperiaz01_wallpaper_path");
    }
}
