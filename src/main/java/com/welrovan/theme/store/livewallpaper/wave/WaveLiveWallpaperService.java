package com.welrovan.theme.store.livewallpaper.wave;

import com.welrovan.theme.store.livewallpaper.BackgroundWallpaperService;

/** The water ripple live wallpaper, at its shortest: its unpacked background.png under its mask.png (FeedbackUtils.setWaterRippleWallpaper). */
public class WaveLiveWallpaperService extends BackgroundWallpaperService {
    public WaveLiveWallpaperService() {
        // The background is drawn first and the mask over it, each centre-cropped.
        super("water_ripple_wallpaper_path", "water_ripple_mask_path");
    }
}
