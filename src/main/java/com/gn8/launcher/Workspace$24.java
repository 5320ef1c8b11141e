/*
 * Deferred drop step: runs the workspace's deferred drop handling for the dragged cell, then
 * completes the drop with the captured target view, drag object and the fling-to-delete and
 * success flags, and finally clears mDeferredAction.
 */
package com.gn8.launcher;

import android.view.View;

final class Workspace$24 implements Runnable {
    final DropTarget$DragObject val$d;
    final CellLayout$CellInfo val$dragInfo;
    final boolean val$isFlingToDelete;
    final boolean val$success;
    final View val$target;
    final Workspace workspace;

    public Workspace$24(Workspace workspace, CellLayout$CellInfo cellInfo, View view, DropTarget$DragObject dragObject, boolean z, boolean z2) {
        this.workspace = workspace;
        this.val$dragInfo = cellInfo;
        this.val$target = view;
        this.val$d = dragObject;
        this.val$isFlingToDelete = z;
        this.val$success = z2;
    }

    @Override
    public final void run() {
        Workspace.onDeferredDrop(this.workspace, this.val$dragInfo);
        Workspace workspace = this.workspace;
        workspace.onDropCompleted(this.val$target, this.val$d, this.val$isFlingToDelete, this.val$success);
        // Cleared last, after the drop completes, so the workspace drops its reference to this
        // runnable only once its work is done.
        workspace.mDeferredAction = null;
    }
}
