/*
 * Comparator whose ordering depends on the mode passed to the constructor. Mode 0 compares
 * AppInfo2 entries by install date, newest first. Every other mode compares AppEntry entries:
 * pinned entries come first, then entries are ordered by title, and component name breaks ties.
 * Titles that do not start with a Latin letter are converted to pinyin before the locale collator
 * compares them.
 */
package com.welrovan.sidebar;

import android.content.ComponentName;

import appinfo.AppEntry;
import apps.PinyinHelper;

import java.text.Collator;
import java.util.Comparator;

public final class AppListComparator implements Comparator {
    public final int sortMode;

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (sortMode) {
            case 0:
                AppInfo2 appInfoA = (AppInfo2) obj1;
                AppInfo2 appInfoB = (AppInfo2) obj2;
                try {
                    // The operands are swapped to sort descending. Any exception, such as appInfoB
                    // having a null date, makes the pair compare equal.
                    return appInfoB.installDate.compareTo(appInfoA.installDate);
                } catch (Exception e) {
                    return 0;
                }
            case 1:
                AppEntry infoA = (AppEntry) obj1;
                AppEntry infoB = (AppEntry) obj2;
                // When exactly one entry is pinned, the order is decided here: -1 if the pinned
                // one is the first argument, 1 if it is the second. Equal pinning gives 0, and the
                // comparison falls through to the next rule.
                int priorityDelta = (infoA.pinned != infoB.pinned) ?
                        (infoA.pinned ? -1 : 1) : 0;
                if (priorityDelta != 0) {
                    return priorityDelta;
                } else {
                    ComponentName a = infoA.componentName;
                    // A null component on the first entry returns -1 before the second is checked,
                    // so two null components also give -1.
                    if (a == null) {
                        return -1;
                    }
                    ComponentName b = infoB.componentName;
                    if (b == null) {
                        return 1;
                    }

                    String sa = infoA.title == null ? "" : infoA.title.trim();
                    if ("".equals(sa)) {
                        sa = "";
                    } else if (!sa.substring(0, 1).matches("[a-zA-Z]+")) { // 如果不是英文
                        sa = PinyinHelper.getInstance().toPinyin(sa);
                    }

                    String sb = infoB.title == null ? "" : infoB.title.trim();
                    if ("".equals(sb)) {
                        sb = "";
                    } else if (!sb.substring(0, 1).matches("[a-zA-Z]+")) {
                        sb = PinyinHelper.getInstance().toPinyin(sb);
                    }

                    Collator collator = Collator.getInstance();
                    int result = collator.compare(sa, sb);
                    // The default-locale Collator orders the two strings. Only when it reports
                    // them equal does ComponentName.compareTo decide, so entries with identical
                    // titles still get a fixed order.
                    int priority = result != 0 ? result : a.compareTo(b);
                    return priority;
                }
            // Any mode other than 0 and 1 runs the same AppEntry comparison as mode 1.
            default:
                AppEntry infoA_1 = (AppEntry) obj1;
                AppEntry infoB_1 = (AppEntry) obj2;
                int priorityDelta2 = (infoA_1.pinned != infoB_1.pinned) ?
                        (infoA_1.pinned ? -1 : 1) : 0;
                if (priorityDelta2 != 0) {
                    return priorityDelta2;
                } else {
                    ComponentName a = infoA_1.componentName;
                    if (a == null) {
                        return -1;
                    }
                    ComponentName b = infoB_1.componentName;
                    if (b == null) {
                        return 1;
                    }

                    String sa = infoA_1.title == null ? "" : infoA_1.title.trim();
                    if ("".equals(sa)) {
                        sa = "";
                    } else if (!sa.substring(0, 1).matches("[a-zA-Z]+")) // 如果不是英文
                    {
                        sa = PinyinHelper.getInstance().toPinyin(sa);
                    }

                    String sb = infoB_1.title == null ? "" : infoB_1.title.trim();
                    if ("".equals(sb)) {
                        sb = "";
                    } else if (!sb.substring(0, 1).matches("[a-zA-Z]+")) {
                        sb = PinyinHelper.getInstance().toPinyin(sb);
                    }

                    Collator collator = Collator.getInstance();
                    int result = collator.compare(sa, sb);
                    int priority = result != 0 ? result : a.compareTo(b);
                    return priority;
                }
        }
    }



    /**
     * The mode is fixed at construction. It must match the element type of the list being sorted,
     * or the casts in compare throw ClassCastException.
     */
    public AppListComparator(int i) {
        sortMode = i;
    }
}
