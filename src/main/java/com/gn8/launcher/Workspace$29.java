/*
 * Item operator with two modes picked by constructor. Built from another operator and a View array
 * (kind 0), it forwards the test and records a matching view in slot 0 of the array. Built from a
 * workspace and a HashSet of folder ids (kind 1), it rebuilds the badge of each listed folder icon
 * from the folder's contents. The two Object fields change meaning with kind.
 */
package com.gn8.launcher;

import android.view.View;

import com.gn8.launcher.badge.FolderBadgeInfo;
import com.gn8.launcher.folder.FolderIcon;

import java.util.HashSet;

final class Workspace$29 implements Workspace$ItemOperator {
    // Selects which of the two checks this operator performs.
    public final int kind;
    final Object val$info;
    final Object val$operator;

    public Workspace$29(Workspace workspace, HashSet hashSet) {
        this.kind = 1;
        this.val$info = workspace;
        this.val$operator = hashSet;
    }

    @Override
    public final boolean evaluate(View view, ItemInfo itemInfo) {
        boolean evaluate;
        switch (this.kind) {
            case 0:
                if (((Workspace$ItemOperator) this.val$operator).evaluate(view, itemInfo)) {
                    ((View[]) this.val$info)[0] = view;
                    evaluate = true;
                } else {
                    evaluate = false;
                }
                return evaluate;
            default:
                if (itemInfo instanceof FolderInfo) {
                    Long l = itemInfo.id;
                    // Needs both a listed id and a FolderIcon view; a listed folder shown by
                    // another view type is skipped.
                    if (((HashSet) this.val$operator).contains(l) && (view instanceof FolderIcon)) {
                        // A new FolderBadgeInfo is filled from each shortcut's badge info in the
                        // popup data provider, so the result comes only from the folder's current
                        // contents.
                        FolderBadgeInfo folderBadgeInfo = new FolderBadgeInfo();
                        for (ShortcutInfo shortcutInfo : ((FolderInfo) itemInfo).contents) {
                            folderBadgeInfo.addBadgeInfo(((Workspace) this.val$info).mLauncher.getPopupDataProvider().getBadgeInfoForItem(shortcutInfo));
                        }
                        ((FolderIcon) view).setBadgeInfo(folderBadgeInfo);
                        // Returns false even after updating, so this mode never reports a match.
                        return false;
                    }
                    return false;
                }
                return false;
        }
    }

    /**
     * Kind 0 constructor: val$operator holds the wrapped operator and val$info the View array,
     * unlike kind 1 where val$info is the workspace.
     */
    public Workspace$29(Workspace$ItemOperator itemOperator, View[] viewArr) {
        this.kind = 0;
        this.val$operator = itemOperator;
        this.val$info = viewArr;
    }
}
