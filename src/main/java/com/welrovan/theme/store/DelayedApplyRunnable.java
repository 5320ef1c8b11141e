package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;

import model.ThemeItem;
import res.IconTheme;

/**
 * Applies, a moment after the Mine page's applied theme went, the theme that takes its place (the list's second)
 * when that one is a theme app rather than a theme of the app (missing from the first commit, written for
 * MineThemeView): it becomes the applied theme, the Launcher is told (ACTION_APPLY_THEME) and the theme app's own
 * wallpaper is set.
 */
public final class DelayedApplyRunnable implements Runnable {
    public final MineThemeView view;

    public DelayedApplyRunnable(MineThemeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Context context = view.getContext();
        // The list's second entry is the theme that takes the applied one's place, so the list
        // must hold at least two entries when this runs.
        ThemeItem item = (ThemeItem) view.mThemeDataList.get(1);
        view.mApplyThemePkg = item.packageName;
        item.isApplied = true;
        IconTheme.setThemePackageName(context, item.packageName);
        IconTheme.setPrefHadChangeTheme(context);
        // The action carries this app's package name as prefix, and setPackage keeps the broadcast
        // inside this app.
        Intent intent = new Intent(context.getPackageName() + ".ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_FILE_NAME", item.name);
        intent.putExtra("EXTRA_THEME_PKG", item.packageName);
        intent.putExtra("EXTRA_THEME_NAME", item.name);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        // The wallpaper comes from the theme app's own package, before the page is told the apply
        // is over.
        view.needApplyWallpaper(item.packageName);
        view.onApplyFinished();
    }
}
