/*
 * Finishes a widget drop that needed a second step: it hands the result code, widget id and
 * request arguments to the launcher, then clears the drop-pending state on the target cell layout.
 */
package com.gn8.launcher;

import com.gn8.launcher.util.PendingRequestArgs;

final class Launcher$11 implements Runnable {
    final Launcher launcher;
    final int resultCode;
    final int appWidgetId;
    final PendingRequestArgs requestArgs;
    final CellLayout dropLayout;

    public Launcher$11(Launcher launcher, int resultCode, int appWidgetId, PendingRequestArgs requestArgs, CellLayout dropLayout) {
        this.launcher = launcher;
        this.resultCode = resultCode;
        this.appWidgetId = appWidgetId;
        this.requestArgs = requestArgs;
        this.dropLayout = dropLayout;
    }

    public final void run() {
        launcher.completeTwoStageWidgetDrop(resultCode, appWidgetId, requestArgs);
        // The flag is cleared only after the drop is completed, so the layout stays marked pending
        // for the whole completion.
        dropLayout.setDropPending(false);
    }
}
