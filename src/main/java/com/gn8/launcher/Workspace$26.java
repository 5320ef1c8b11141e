package com.gn8.launcher;

import android.view.View;

/**
 * Item operator that matches the item whose id equals the captured id; a null item info never
 * matches.
 */
final class Workspace$26 implements Workspace$ItemOperator {
    final long val$id;

    public Workspace$26(long j) {
        this.val$id = j;
    }

    @Override
    public final boolean evaluate(View view, ItemInfo itemInfo) {
        return itemInfo != null && itemInfo.id == this.val$id;
    }
}
