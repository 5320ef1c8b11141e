package com.weather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.livewallpaper.gardelia.GardeLiaService;

import gardelia.GardeLiaEngine;

/**
 * The store's broadcast receiver, one class for several hosts, chosen by {@code kind}. Kind 6
 * (GardeLiaService, "change_video"): a new video was chosen, so the video wallpaper's engine drops
 * its player and plays the video path saved now. Kind 1 (MineTabActivity): a theme was installed,
 * uninstalled or downloaded to be applied, so its pages list again when it comes to the front.
 * Kinds 2 (ThemeApplyActivity) and 3 (ThemeDownloadActivity), on "&lt;package&gt;_THEME_APPLY_FINISH_ACTION": the
 * Launcher has applied the theme, so the page's applying dialog goes and the page closes. Kind 4
 * (ThemeEachCategoryActivity): a theme was installed or uninstalled, so the category lists its themes again.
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
        // The host's class must match kind, or the cast throws. Kind 5 and unknown kinds do
        // nothing.
        if (kind == 1) {
            ((com.welrovan.theme.store.MineTabActivity) host).needRefresh = true;
        } else if (kind == 2) {
            com.welrovan.theme.store.ThemeApplyActivity activity = (com.welrovan.theme.store.ThemeApplyActivity) host;
            // The dialog may never have been made, hence the check.
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            activity.finish();
        } else if (kind == 3) {
            com.welrovan.theme.store.ThemeDownloadActivity activity = (com.welrovan.theme.store.ThemeDownloadActivity) host;
            if (activity.applyingDialog != null) {
                activity.applyingDialog.dismiss();
            }
            activity.finish();
        } else if (kind == 4) {
            com.welrovan.theme.store.ThemeEachCategoryActivity activity = (com.welrovan.theme.store.ThemeEachCategoryActivity) host;
            // The themes load before the adapter is told, so it shows the new list. The adapter
            // may not exist yet.
            activity.loadThemes();
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        }
        if (kind == 6) {
            GardeLiaEngine engine = ((GardeLiaService) host).engine;
            // With no surface there is nothing to restart. The engine reads the saved path when
            // its surface comes.
            if (engine == null || engine.getSurfaceHolder().getSurface() == null) {
                return;
            }
            // Destroying and then creating on the same holder drops the old player and builds one
            // on the new path, without the system's help.
            engine.onSurfaceDestroyed(engine.getSurfaceHolder());
            engine.onSurfaceCreated(engine.getSurfaceHolder());
            // Playback restarts only while the wallpaper is shown; a hidden one stays paused.
            if (engine.isVisible()) {
                engine.onVisibilityChanged(true);
            }
        }
    }
}
