package com.welrovan.theme.store.livewallpaper.wavez;

import com.welrovan.theme.store.livewallpaper.BackgroundWallpaperService;

/** The second wave live wallpaper, at its shortest: its unpacked background.jpg (FeedbackUtils.setXperiaZ02Wallpaper). */
public class XperiaZ02WallpaperServices extends BackgroundWallpaperService {
    public XperiaZ02WallpaperServices() {
        // The key under which its setter keeps the background's path.
        super("xperiaz02_wallpaper_path");
    }
}
