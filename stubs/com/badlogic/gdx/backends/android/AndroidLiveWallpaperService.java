package com.badlogic.gdx.backends.android;

import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.ApplicationListener;

/**
 * Stand-in for libGDX's live wallpaper service (the game engine is not rebuilt here, see the README), under the shrunk
 * names that SpaceWallpaperServices calls: on creation the service's {@link #c()} hands its scene and configuration to
 * {@link #b}, which keeps them; its engine is the plain WallpaperService engine, which draws nothing.
 */
public abstract class AndroidLiveWallpaperService extends WallpaperService {
    public ApplicationListener listener;
    public AndroidApplicationConfiguration config;

    /** The service's own hook, where it creates its scene. */
    public abstract void c();

    public void b(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        c();
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
