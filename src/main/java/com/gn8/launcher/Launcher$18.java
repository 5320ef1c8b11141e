/*
 * Overview button listener whose click handler passes the clicked view to the launcher's settings
 * button handler.
 */
package com.gn8.launcher;

import android.view.View;

final class Launcher$18 extends OverviewButtonClickListener {
    final Launcher launcher;

    public Launcher$18(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void handleViewClick(View view) {
        launcher.onClickSettingsButton(view);
    }
}
