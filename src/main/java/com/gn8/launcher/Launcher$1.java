/*
 * Runs one of five launcher actions chosen by the mode given at construction, each read against
 * the launcher held in the field. Mode 0 pre-builds hardware layers for workspace pages, modes 1
 * and 2 leave spring-loaded drag mode with different delays and flags, mode 3 focuses the apps
 * view, and every other mode binds the launcher's stored widget list.
 */
package com.gn8.launcher;

final class Launcher$1 implements Runnable {
    public final int mode;
    final Launcher launcher;

    public Launcher$1(int mode, Launcher launcher) {
        this.mode = mode;
        this.launcher = launcher;
    }

    public final void run() {
        switch (mode) {
            case 0:
                Workspace workspace;
                workspace = launcher.mWorkspace;
                // A null workspace skips the whole layer step, so this mode does nothing.
                if (workspace != null) {
                    workspace.updateChildrenLayersEnabled(true);
                    // Layers are built only while the workspace has a window token, which skips
                    // the work when it is detached; layer support is turned on before the loop and
                    // off again after it either way.
                    if (workspace.getWindowToken() != null) {
                        int childCount = workspace.getChildCount();
                        for (int pageIndex = 0; pageIndex < childCount; pageIndex++) {
                            ((CellLayout) workspace.getChildAt(pageIndex)).buildHardwareLayer();
                        }
                    }
                    workspace.updateChildrenLayersEnabled(false);
                }
                return;
            case 1:
                // Mode 1 exits right away with false; mode 2 below waits 500 ms and passes true.
                launcher.exitSpringLoadedDragModeDelayed(0, null, false);
                return;
            case 2:
                launcher.exitSpringLoadedDragModeDelayed(500, null, true);
                return;
            case 3:
                Launcher.getAppsView(launcher).requestFocusFromTouch();
                return;
            default:
                this.launcher.bindAllWidgets(this.launcher.mAllWidgets);
                return;
        }
    }
}
