/*
 * Item operator that reapplies badge state on shortcut icons whose package and user are in the set
 * of updated badges, adding the container id of each changed icon to folderIds so the caller can
 * update those folders. nameFlag can narrow the update to one component: with exactly two entries,
 * the icon's package and target class name must both match.
 */
package com.gn8.launcher;

import android.text.TextUtils;
import android.view.View;

import com.gn8.launcher.util.PackageUserKey;

import java.util.HashSet;
import java.util.Set;

final class Workspace$33 implements Workspace$ItemOperator {
    final PackageUserKey packageUserKey;
    final Set updatedBadges;
    final String[] nameFlag;
    final HashSet folderIds;

    public Workspace$33(PackageUserKey packageUserKey, Set set, String[] strArr, HashSet hashSet) {
        this.packageUserKey = packageUserKey;
        this.updatedBadges = set;
        this.nameFlag = strArr;
        this.folderIds = hashSet;
    }

    @Override
    public final boolean evaluate(View view, ItemInfo itemInfo) {
        if ((itemInfo instanceof ShortcutInfo) && (view instanceof BubbleTextView)) {
            PackageUserKey packageUserKey = this.packageUserKey;
            // updateFromItemInfo refills the one shared key from this item, so the same key object
            // is reused for every visited item and the set lookup uses the refilled values.
            if (packageUserKey.updateFromItemInfo(itemInfo) && this.updatedBadges.contains(packageUserKey)) {
                String[] strArr = this.nameFlag;
                // Example: nameFlag of {pkg, cls} updates only the icon of pkg whose target class
                // is cls; with any other length, every icon of a listed package is updated.
                if (strArr.length != 2 || !TextUtils.equals(strArr[0], packageUserKey.mPackageName) || TextUtils.equals(this.nameFlag[1], itemInfo.getTargetComponent().getClassName())) {
                    ((BubbleTextView) view).applyBadgeState(itemInfo, true);
                    this.folderIds.add(itemInfo.container);
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }
}
