/*
 * Overview button listener whose click handler passes the clicked view to the launcher's home page
 * button handler.
 */
package com.gn8.launcher;

import android.view.View;

final class Launcher$19 extends OverviewButtonClickListener {
    final Launcher launcher;

    public Launcher$19(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void handleViewClick(View view) {
        launcher.onClickHomePageButton(view);
    }
}
