/*
 * Runnable posted by the workspace that does one of two jobs chosen by kind: kind 0 syncs the
 * wallpaper manager's desired size with the device profile's default wallpaper size, and any other
 * kind asks the launcher to leave spring-loaded drag mode after a delay.
 */
package com.gn8.launcher;

import android.graphics.Point;

final class Workspace$11 implements Runnable {
    // Selects which of the two tasks this runnable performs.
    public final int kind;
    final Workspace workspace;

    public Workspace$11(Workspace workspace, int i) {
        this.kind = i;
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Workspace workspace = this.workspace;
                Point point = LauncherAppState.getIDP(workspace.getContext()).defaultWallpaperSize;
                // A differing width or height triggers the suggestion, and a size already equal
                // makes no call.
                if (point.x != workspace.mWallpaperManager.getDesiredMinimumWidth() || point.y != workspace.mWallpaperManager.getDesiredMinimumHeight()) {
                    workspace.mWallpaperManager.suggestDesiredDimensions(point.x, point.y);
                    return;
                }
                return;
            default:
                // Passes a delay of 500, a null callback and true.
                this.workspace.mLauncher.exitSpringLoadedDragModeDelayed(500, null, true);
                return;
        }
    }
}
