package com.welrovan.theme.store.livewallpaper.particle;

import com.welrovan.theme.store.livewallpaper.BackgroundWallpaperService;

/** The particle live wallpaper, at its shortest: its unpacked background.jpg (FeedbackUtils.setParticleWallpaper). */
public class ParticleWallpaperServices extends BackgroundWallpaperService {
    public ParticleWallpaperServices() {
        // The key under which its setter keeps the background's path.
        super("particle_wallpaper_path");
    }
}
