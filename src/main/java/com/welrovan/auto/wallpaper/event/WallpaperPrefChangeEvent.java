package com.welrovan.auto.wallpaper.event;

/** Posted on the event bus when an auto-wallpaper setting changes (the tutorial's "seen_tutorial"). */
public class WallpaperPrefChangeEvent {
    public final String key;
    public final Object value;

    public WallpaperPrefChangeEvent(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
