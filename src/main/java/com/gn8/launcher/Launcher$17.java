/*
 * Overview button listener whose click handler passes the clicked view to the launcher's
 * add-widget handler.
 */
package com.gn8.launcher;

import android.view.View;

final class Launcher$17 extends OverviewButtonClickListener {
    final Launcher launcher;

    public Launcher$17(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void handleViewClick(View view) {
        launcher.onClickAddWidgetButton(view);
    }
}
