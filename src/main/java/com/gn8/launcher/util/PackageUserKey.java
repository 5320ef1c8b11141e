/*
 * Serves as a hash key that identifies an item by package name alone: equality compares names and
 * the hash is computed from the name when it is set. updateFromItemInfo lets one instance be
 * reused as a lookup key by overwriting both fields.
 */
package com.gn8.launcher.util;

import com.gn8.launcher.ItemInfo;
import com.gn8.launcher.shortcuts.DeepShortcutManager;

import java.util.Arrays;

public final class PackageUserKey {

    public String mPackageName;
    private int mHashCode;

    public PackageUserKey(String packageName) {
        mPackageName = packageName;
        mHashCode = Arrays.hashCode(new Object[]{packageName});
    }

    /**
     * Update this key from the given item info. Returns whether the key was updated.
     */
    public final boolean updateFromItemInfo(ItemInfo info) {
       // Changing a key that is already stored in a hashed collection would strand its entry, so
       // update only keys used for lookup.
       if (!DeepShortcutManager.supportsShortcuts(info)
                || info.getTargetComponent() == null) {
            return false;
        }
        mPackageName = info.getTargetComponent().getPackageName();

        // The hash must be recomputed along with the name, or equal keys could hash differently.
        mHashCode = Arrays.hashCode(new Object[]{mPackageName});

        return true;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof PackageUserKey)) {
            return false;
        }
        PackageUserKey other = (PackageUserKey) o;
        return mPackageName.equals(other.mPackageName);

    }

    @Override
    public final int hashCode() {
        return mHashCode;
    }
}
