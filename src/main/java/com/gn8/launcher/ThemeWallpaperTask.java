package com.gn8.launcher;

import android.app.WallpaperManager;
import android.util.Log;

import java.io.IOException;

/**
 * Sets the wallpaper that comes with an applied theme (a drawable of the app), off the main thread.
 */
public class ThemeWallpaperTask implements Runnable {
    private final Launcher$48 owner;
    private final int wallpaperRes;

    public ThemeWallpaperTask(Launcher$48 owner, int wallpaperRes) {
        this.owner = owner;
        this.wallpaperRes = wallpaperRes;
    }

    @Override
    public void run() {
        try {
            // setResource reads the drawable from the app's own resources and blocks while it
            // writes the wallpaper.
            WallpaperManager.getInstance(owner.launcher).setResource(wallpaperRes);
        } catch (IOException | RuntimeException e) {
            Log.w("ThemeWallpaperTask", "the theme's wallpaper was not set", e);
        }
    }
}
