package com.gn8.launcher.welcomeguide;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gn8.launcher.LauncherApplication;

import launcher.launcher.note.R;

/**
 * Missing from the first commit, written here: applies the theme tapped on the welcome guide's theme
 * page (its item's tap, ThemeSelectFragment$Adapter, runs it off the main thread) by the theme-apply
 * broadcast that the Launcher's receiver (Launcher$48) handles. The three gradient themes share one
 * package, and the receiver tells them apart by the number of their wallpaper (_1, _2, _3).
 */
final class ThemeApplyTask implements Runnable {
    private static final int[] GRADIENT_WALLPAPERS = {R.drawable.ic_wallpaper_gradient_1,
            R.drawable.ic_wallpaper_gradient_2, R.drawable.ic_wallpaper_gradient_3};

    /** The item's tap that started it. */
    final View.OnClickListener tap;
    final ThemeSelectFragment$ThemeInfo themeInfo;

    ThemeApplyTask(View.OnClickListener tap, ThemeSelectFragment$ThemeInfo themeInfo) {
        this.tap = tap;
        this.themeInfo = themeInfo;
    }

    @Override
    public void run() {
        // The application context is used because this runs off the main thread, apart from any
        // view.
        Context context = LauncherApplication.getContext();
        String themePkg = themeInfo.themePkg;
        // Only a theme whose wallpaper is one of the gradients gets a suffix: gradient_2 turns the
        // package into package + "_2"; any other theme keeps its package unchanged.
        for (int i = 0; i < GRADIENT_WALLPAPERS.length; i++) {
            if (GRADIENT_WALLPAPERS[i] == themeInfo.wallpaperId) {
                themePkg += "_" + (i + 1);
            }
        }
        String themeName = context.getString(themeInfo.titleId);
        Intent intent = new Intent(context.getPackageName() + ".ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_PKG", themePkg);
        intent.putExtra("EXTRA_THEME_NAME", themeName);
        // The action carries this app's package name as its prefix, and the package restricts
        // delivery to this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
