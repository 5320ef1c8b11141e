/*
 * Sorts AppInfo2 entries by size, largest first. Long.compare with swapped operands avoids the
 * overflow that subtracting sizes could cause.
 */
package com.welrovan.sidebar;

import java.util.Comparator;

public final class SizeDescComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        AppInfo2 appInfoA = (AppInfo2) o1;
        AppInfo2 appInfoB = (AppInfo2) o2;
        return Long.compare(appInfoB.size, appInfoA.size);
    }
}
