/*
 * Finishes a widget drag once it ends. A successful drop hides the widgets view and returns to the
 * workspace, passing the completion runnable along; a failed drop only exits spring-loaded mode,
 * and the completion runnable is not run on that path.
 */
package com.gn8.launcher;

final class Launcher$30 implements Runnable {
    final Launcher launcher;
    final boolean successfulDrop;
    final Runnable onCompleteRunnable;

    public Launcher$30(Launcher launcher, boolean successfulDrop, Runnable onCompleteRunnable) {
        this.launcher = launcher;
        this.successfulDrop = successfulDrop;
        this.onCompleteRunnable = onCompleteRunnable;
    }

    public final void run() {
        if (this.successfulDrop) {
            // 8 is View.GONE, so the widgets view stops taking layout space before the workspace
            // is shown with animation.
            this.launcher.mWidgetsView.setVisibility(8);
            this.launcher.showWorkspace(this.onCompleteRunnable, true);
        } else {
            this.launcher.exitSpringLoadedDragMode();
        }
        // The drag operation is finished last on both paths.
        Launcher.finishDragOperation(this.launcher);
    }
}
