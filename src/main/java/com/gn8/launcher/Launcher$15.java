/*
 * Overview button listener whose click handler starts KKStoreTabHostActivity from the launcher
 * with the arguments "THEME" and false; the clicked view is ignored.
 */
package com.gn8.launcher;

import android.view.View;

import com.welrovan.theme.store.KKStoreTabHostActivity;

final class Launcher$15 extends OverviewButtonClickListener {
    final Launcher launcher;

    public Launcher$15(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void handleViewClick(View view) {
        KKStoreTabHostActivity.start(launcher, "THEME", false);
    }
}
