package com.android.billingclient.api;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices;
import com.weather.widget.FeedbackUtils;

import java.io.File;

import wallpaper.store.WallpaperAdapter;
import wallpaper.store.WallpaperItem2;

/**
 * The app's (not billing; the shrinker filed it here): what applies the first wave live wallpaper (xperiaz01) once its
 * download is unpacked (wallpaper.store.WallpaperAdapter, kind 1, the only kind the first commit creates), as the
 * adapter does when the wallpaper is there already.
 */
public final class a0_2 implements Runnable {
    public final WallpaperAdapter adapter;
    public final WallpaperItem2 item;
    public final int kind;

    public a0_2(WallpaperAdapter adapter, WallpaperItem2 item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (new File(KKStoreTabHostActivity.storagePath + File.separator + item.resourcePath).exists()) {
            FeedbackUtils.setXperiaZ01Wallpaper(adapter.context, item.resourcePath);
            FeedbackUtils.startLiveWallpaper(adapter.context, XperiaZ01WallpaperServices.class);
        }
    }
}
