package com.android.billingclient.api;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.particle.ParticleWallpaperServices;
import com.weather.widget.FeedbackUtils;

import java.io.File;

import wallpaper.store.WallpaperAdapter;
import wallpaper.store.WallpaperItem2;

/**
 * The app's (not billing; the shrinker filed it here): what applies a particle live wallpaper once its download is
 * unpacked (wallpaper.store.WallpaperAdapter), as the adapter does when the wallpaper is there already.
 */
public final class r0_2 implements Runnable {
    public final WallpaperAdapter adapter;
    public final WallpaperItem2 item;

    public r0_2(WallpaperAdapter adapter, WallpaperItem2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void run() {
        // The unpacked folder must exist under the store path; if it is not there, nothing is
        // applied and nothing is reported.
        if (new File(KKStoreTabHostActivity.storagePath + File.separator + item.resourcePath).exists()) {
            // commit() writes before returning, so the name is stored before the live wallpaper
            // below is started.
            adapter.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4).edit()
                    .putString("particle_wallpaper_name", item.name).commit();
            FeedbackUtils.setParticleWallpaper(adapter.context, item.resourcePath);
            FeedbackUtils.startLiveWallpaper(adapter.context, ParticleWallpaperServices.class);
        }
    }
}
