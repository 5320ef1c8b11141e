package com.weather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.livewallpaper.gardelia.GardeLiaService;

import gardelia.GardeLiaEngine;

/**
 * The store's broadcast receiver, one class for several hosts, chosen by {@code kind}. Kind 6
 * (GardeLiaService, "change_video"): a new video was chosen, so the video wallpaper's engine drops
 * its player and plays the video path saved now. The other kinds' hosts are store screens still
 * out of the build.
 */
public final class ThemeBroadcastReceiver extends BroadcastReceiver {
    public final Object host;
    public final int kind;

    public ThemeBroadcastReceiver(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 6) {
            GardeLiaEngine engine = ((GardeLiaService) host).engine;
            if (engine == null || engine.getSurfaceHolder().getSurface() == null) {
                return;
            }
            engine.onSurfaceDestroyed(engine.getSurfaceHolder());
            engine.onSurfaceCreated(engine.getSurfaceHolder());
            if (engine.isVisible()) {
                engine.onVisibilityChanged(true);
            }
        }
    }
}
