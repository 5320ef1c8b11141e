package com.android.billingclient.api;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import common.LoadResult;

/** A small runnable of the app's (not billing): kind 6 turns the picker's set button on once its picture has loaded. */
public final class d0_2 implements Runnable {
    public final int kind;
    public final LoadResult loadResult;
    public final WallpaperPickerActivity activity;

    public d0_2(int kind, LoadResult loadResult, WallpaperPickerActivity activity) {
        this.kind = kind;
        this.loadResult = loadResult;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 6 && loadResult.loadState == LoadResult.LOADED) {
            activity.setWallpaperButtonEnabled(true);
        }
    }
}
