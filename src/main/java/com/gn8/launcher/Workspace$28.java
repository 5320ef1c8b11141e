package com.gn8.launcher;

import android.view.View;

/**
 * Item operator that matches an app widget item whose appWidgetId equals the captured id; items of
 * other types never match.
 */
final class Workspace$28 implements Workspace$ItemOperator {
    final int val$appWidgetId;

    public Workspace$28(int i) {
        this.val$appWidgetId = i;
    }

    @Override
    public final boolean evaluate(View view, ItemInfo itemInfo) {
        return (itemInfo instanceof LauncherAppWidgetInfo) && ((LauncherAppWidgetInfo) itemInfo).appWidgetId == this.val$appWidgetId;
    }
}
