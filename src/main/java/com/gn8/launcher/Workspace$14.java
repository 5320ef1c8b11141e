/*
 * Pre-drag condition for a workspace item with a quick-action popup: the drag starts only once the
 * pointer passes the deep-shortcut drag threshold, and when the pre-drag ends the child view is
 * hidden or shown.
 */
package com.gn8.launcher;

import android.view.View;

import com.gn8.launcher.dragndrop.DragOptions$PreDragCondition;
import com.gn8.launcher.setting.QuickAction;

import launcher.launcher.note.R;

final class Workspace$14 implements DragOptions$PreDragCondition {
    final View val$child;
    final Workspace workspace;

    public Workspace$14(Workspace workspace, View view) {
        this.workspace = workspace;
        this.val$child = view;
    }

    @Override
    public final void onPreDragEnd(DropTarget$DragObject dragObject, boolean z) {
        int i = 0;
        // When the flag is true the popup is dismissed if present and the child becomes INVISIBLE
        // (4); when false the child is set VISIBLE (0).
        if (z) {
            QuickAction quickAction = this.workspace.mQuickAction;
            if (quickAction != null) {
                quickAction.dismiss();
            }
            i = 4;
        } else if (z) {
            return;
        }
        this.val$child.setVisibility(i);
    }

    @Override
    public final void onPreDragStart(DropTarget$DragObject dragObject) {
    }

    @Override
    public final boolean shouldStartDrag(double d) {
        // The int pixel threshold is widened to double and must be strictly exceeded: with 24, a
        // distance of 24.0 gives false and 24.5 gives true.
        return d > this.workspace.getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_start_drag_threshold);
    }
}
