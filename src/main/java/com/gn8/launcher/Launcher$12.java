/*
 * Runnable with two uses, chosen by which constructor built it: mode 0 finishes adding an app
 * widget, mode 1 binds a batch of loaded items. The fields are typed loosely and each mode casts
 * them back to its own types, so a field's meaning depends on the mode.
 */
package com.gn8.launcher;

import android.appwidget.AppWidgetHostView;

import com.gn8.launcher.util.PendingRequestArgs;

import java.util.ArrayList;

final class Launcher$12 implements Runnable {
    public final int mode;
    final Object owner;
    final int appWidgetId;
    final Object requestArgs;
    final Object layout;
    final int resultCode;

    public Launcher$12(Launcher launcher, int appWidgetId, PendingRequestArgs requestArgs, AppWidgetHostView layout, int resultCode) {
        this.mode = 0;
        this.owner = launcher;
        this.appWidgetId = appWidgetId;
        this.requestArgs = requestArgs;
        this.layout = layout;
        this.resultCode = resultCode;
    }

    public final void run() {
        switch (mode) {
            case 0:
                Launcher launcher = (Launcher) owner;
                launcher.completeAddAppWidget(appWidgetId, (PendingRequestArgs) requestArgs, (AppWidgetHostView) layout, null);
                // Leaves spring-loaded mode after 500 ms; the last argument is true for any
                // non-zero result code.
                launcher.exitSpringLoadedDragModeDelayed(500, null, resultCode != 0);
                break;
            default:
                // Items are bound only when tryGetCallbacks returns callbacks for the stored
                // callbacks object; a null result skips binding.
                LauncherModel$Callbacks callbacks = ((LauncherModel$LoaderTask) owner).tryGetCallbacks((LauncherModel$Callbacks) requestArgs);
                if (callbacks != null) {
                    ((Launcher) callbacks).bindItems((ArrayList) layout, appWidgetId, resultCode + appWidgetId, false);
                }
        }
    }

    /**
     * In mode 1 appWidgetId holds lastWidgetId and resultCode holds startZ, so run passes
     * lastWidgetId and startZ + lastWidgetId to bindItems; for example lastWidgetId 5 and startZ
     * 10 give 5 and 15.
     */
    public Launcher$12(LauncherModel$LoaderTask task, LauncherModel$Callbacks callbacks, ArrayList widgets, int lastWidgetId, int startZ) {
        this.mode = 1;
        this.owner = task;
        this.requestArgs = callbacks;
        this.layout = widgets;
        this.appWidgetId = lastWidgetId;
        this.resultCode = startZ;
    }
}
