/*
 * Runnable that calls Workspace.removeExtraEmptyScreenDelayed with the animate flag, completion
 * callback and strip flag captured at construction, and 0 as the third argument.
 */
package com.gn8.launcher;

final class Workspace$7 implements Runnable {
    final boolean val$animate;
    final Workspace this$0;
    final Runnable val$onComplete;
    final boolean val$stripEmptyScreens;

    public Workspace$7(Workspace workspace, boolean z, Runnable runnable, boolean z2) {
        this.this$0 = workspace;
        this.val$animate = z;
        this.val$onComplete = runnable;
        this.val$stripEmptyScreens = z2;
    }

    @Override
    public final void run() {
        this.this$0.removeExtraEmptyScreenDelayed(this.val$animate, this.val$onComplete, 0, this.val$stripEmptyScreens);
    }
}
