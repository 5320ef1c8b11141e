/*
 * Hosts the video live wallpaper: the system asks onCreateEngine for a GardeLiaEngine, and the
 * service keeps that reference so onDestroy can stop and release the engine's media player.
 * onCreate registers a receiver, built with this service, for the "change_video" broadcast.
 * openLiveWallpaperPicker opens the system screen for choosing this service as the live wallpaper.
 */
package com.welrovan.theme.store.livewallpaper.gardelia;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.wallpaper.WallpaperService;

import androidx.core.content.ContextCompat;

import com.weather.widget.ThemeBroadcastReceiver;

import analytics.AnalyticsLogger;

import gardelia.GardeLiaEngine;

public class GardeLiaService extends WallpaperService {
    /**
     * Holds only the most recently created engine, and onDestroy cleans up only that one.
     */
    public GardeLiaEngine engine;
    public final GardeLiaService context = this;
    public final ThemeBroadcastReceiver changeReceiver = new ThemeBroadcastReceiver(this, 6);

    @Override
    public final Engine onCreateEngine() {
        engine = new GardeLiaEngine(this);
        return engine;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (null != engine) {
            // The player is stopped and then released, and nulling the field keeps a second
            // cleanup from touching a released player.
            if (engine.mediaPlayer != null) {
                engine.mediaPlayer.stop();
                engine.mediaPlayer.release();
                engine.mediaPlayer = null;
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        IntentFilter changeFilter = new IntentFilter("change_video");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
        ContextCompat.registerReceiver(this, changeReceiver, changeFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public final void openLiveWallpaperPicker(Context context) {
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(context, GardeLiaService.class));
            context.startActivity(intent);
        } catch (Exception e) {
            // A launch failure, such as no activity handling the action, is only printed, and the
            // analytics event below is logged either way.
            e.printStackTrace();
        }
        AnalyticsLogger.logEvent(context, "video_wp_click_system_set_wp");
    }
}
