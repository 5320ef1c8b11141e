/*
 * Overview button listener whose click handler passes the clicked view to the launcher's wallpaper
 * picker handler.
 */
package com.gn8.launcher;

import android.view.View;

final class Launcher$16 extends OverviewButtonClickListener {
    final Launcher launcher;

    public Launcher$16(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void handleViewClick(View view) {
        launcher.onClickWallpaperPicker(view);
    }
}
