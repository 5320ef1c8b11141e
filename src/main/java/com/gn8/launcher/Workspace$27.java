/*
 * Item operator with two modes set by kind: kind 0 matches only the very object it was given, and
 * any other kind expects a HashSet of folder ids and tells each listed folder that its items
 * changed.
 */
package com.gn8.launcher;

import android.view.View;

import java.util.HashSet;

final class Workspace$27 implements Workspace$ItemOperator {
    // Selects which of the two checks this operator performs.
    public final int kind;
    final Object val$mapObject;

    public Workspace$27(Object obj, int i) {
        this.kind = i;
        this.val$mapObject = obj;
    }

    @Override
    public final boolean evaluate(View view, ItemInfo itemInfo) {
        switch (this.kind) {
            case 0:
                // Reference comparison: an equal but distinct ItemInfo does not match.
                return itemInfo == this.val$mapObject;
            default:
                if (itemInfo instanceof FolderInfo) {
                    Long l = itemInfo.id;
                    // The id is boxed to Long for the set lookup; the folder is notified but the
                    // result is still false.
                    if (((HashSet) this.val$mapObject).contains(l)) {
                        ((FolderInfo) itemInfo).itemsChanged(false);
                        return false;
                    }
                    return false;
                }
                return false;
        }
    }
}
