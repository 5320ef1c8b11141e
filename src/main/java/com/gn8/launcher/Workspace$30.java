/*
 * Item operator with two modes set by kind: kind 0 takes a Workspace and unregisters each visited
 * view that is a drop target from its drag controller, and any other kind takes a HashSet of item
 * infos and refreshes listed shortcut icons and pending widget views. All paths return false.
 */
package com.gn8.launcher;

import android.view.View;

import java.util.HashSet;

final class Workspace$30 implements Workspace$ItemOperator {
    // Selects which of the two operations this operator performs.
    public final int kind;
    final Object val$value;

    public Workspace$30(Object obj, int i) {
        this.kind = i;
        this.val$value = obj;
    }

    @Override
    public final boolean evaluate(View view, ItemInfo itemInfo) {
        switch (this.kind) {
            case 0:
                if (view instanceof DropTarget) {
                    ((Workspace) this.val$value).mDragController.removeDropTarget((DropTarget) view);
                }
                return false;
            default:
                boolean z = itemInfo instanceof ShortcutInfo;
                Object obj = this.val$value;
                // Shortcut icons need a ShortcutInfo, a BubbleTextView and membership in the set
                // before their promise state is applied with false.
                if (z && (view instanceof BubbleTextView) && ((HashSet) obj).contains(itemInfo)) {
                    ((BubbleTextView) view).applyPromiseState(false);
                    return false;
                } else if ((view instanceof PendingAppWidgetHostView) && (itemInfo instanceof LauncherAppWidgetInfo) && ((HashSet) obj).contains(itemInfo)) {
                    ((PendingAppWidgetHostView) view).applyState();
                    return false;
                } else {
                    return false;
                }
        }
    }
}
