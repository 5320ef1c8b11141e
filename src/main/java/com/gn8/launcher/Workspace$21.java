/*
 * Runnable that adds a pending item through the launcher using the container and screen id
 * captured at construction, the workspace's target cell, and the span of the captured item.
 */
package com.gn8.launcher;

final class Workspace$21 implements Runnable {
    final long val$container;
    final ItemInfo val$item;
    final PendingAddItemInfo val$pendingInfo;
    final long val$screenId;
    final Workspace workspace;

    public Workspace$21(Workspace workspace, PendingAddItemInfo pendingAddItemInfo, long j, long j2, ItemInfo itemInfo) {
        this.workspace = workspace;
        this.val$pendingInfo = pendingAddItemInfo;
        this.val$container = j;
        this.val$screenId = j2;
        this.val$item = itemInfo;
    }

    @Override
    public final void run() {
        Workspace workspace = this.workspace;
        // Set on the workspace before the add call.
        workspace.mDeferRemoveExtraEmptyScreen = true;
        // mTargetCell is read when run executes, not when the runnable is built, so it holds the
        // workspace's target cell at that later time.
        workspace.mLauncher.addPendingItem(this.val$pendingInfo, this.val$container, this.val$screenId, workspace.mTargetCell, this.val$item.spanX, this.val$item.spanY);
    }
}
