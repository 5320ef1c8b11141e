/*
 * Removes the extra empty screen from the workspace's screen map, from its screen order and from
 * its views. It can also strip other empty screens, then refreshes the page indicator.
 */
package com.gn8.launcher;

final class Workspace$8 implements Runnable {
    final CellLayout val$emptyScreen;
    final boolean val$stripEmptyScreens;
    final Workspace this$0;

    public Workspace$8(Workspace workspace, CellLayout cellLayout, boolean z) {
        this.this$0 = workspace;
        this.val$emptyScreen = cellLayout;
        this.val$stripEmptyScreens = z;
    }

    public final void run() {
        Workspace workspace = this.this$0;
        // This is checked when the runnable runs, so a repeat run, or one after the screen is
        // already gone, changes nothing.
        if (workspace.hasExtraEmptyScreen()) {
            // -201 is the id of the extra empty screen
            workspace.mWorkspaceScreens.remove(-201L);
            workspace.mScreenOrder.remove((long) -201L);
            workspace.removeView(this.val$emptyScreen);
            if (this.val$stripEmptyScreens) {
                workspace.stripEmptyScreens();
            }
            // The indicator is updated last, after the page set has stopped changing.
            Workspace.updatePageIndicator(workspace);
        }
    }
}
