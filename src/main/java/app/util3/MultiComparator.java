/*
 * Comparator whose ordering is picked by the kind passed to the constructor: 0 is plain string
 * order, 1 puts theme items newest first, 2 puts directories before files and then sorts by name,
 * 3 puts weighted items by descending weight, and 4 orders strings by numeric day suffixes. Any
 * other kind puts files newest first by modification time. Each branch casts its arguments, so
 * elements of the wrong type for the kind throw ClassCastException.
 */
package app.util3;

import java.io.File;
import java.util.Comparator;

import model.WeightedItem;
import model.ThemeItem;

public final class MultiComparator implements Comparator {
    public final int kind;

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object obj) {
        switch (this.kind) {
            case 5:
                return true;
            default:
                return super.equals(obj);
        }
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((String) obj).compareTo((String) obj2);
            case 1:
                // The newest theme folder sorts first.
                return Long.compare(((ThemeItem) obj2).lastModified, ((ThemeItem) obj).lastModified);
            case 2:
                File file = (File) obj;
                File file2 = (File) obj2;
                // A directory against a file gives -1 and a file against a directory gives 1; two
                // of the same kind, or paths that are neither, fall back to name order.
                if (file.isDirectory() && file2.isFile()) {
                    return -1;
                }
                return (!file.isFile() || !file2.isDirectory()) ? file.getName().compareTo(file2.getName()) : 1;
            case 3:
                return ((WeightedItem) obj2).getWeight() - ((WeightedItem) obj).getWeight();
            case 4:
                String str = (String) obj;
                String str2 = (String) obj2;
                // Day numbers are parsed only when both strings share one of the three prefixes;
                // e.g. calendar_2 against calendar_10 finds days 2 and 10 and returns -8, whereas
                // plain string order would put calendar_10 first.
                if ((str.startsWith("calendar_") && str2.startsWith("calendar_")) || ((str.startsWith("sunrise_") && str2.startsWith("sunrise_")) || (str.startsWith("today_") && str2.startsWith("today_")))) {
                    int day2 = 0;
                    int day1 = 0;
                    for (int i = 1; i <= 31; i++) {
                        if (str.endsWith("_" + i)) {
                            day1 = i;
                        }
                        if (str2.endsWith("_" + i)) {
                            day2 = i;
                        }
                        if (day1 != 0 && day2 != 0) {
                            break;
                        }
                    }
                    // If either string lacks a suffix from _1 to _31, its day stays 0 and string
                    // order decides.
                    if (day1 != 0 && day2 != 0) {
                        return day1 - day2;
                    }
                }
                return str.compareTo(str2);
            default:
                File file3 = (File) obj;
                File file4 = (File) obj2;
                long lastModified = file3.lastModified();
                // The difference is mapped to -1, 0 or 1, with the newer file ordering first.
                long lastModified2 = lastModified - file4.lastModified();
                if (lastModified2 > 0) {
                    return -1;
                }
                return lastModified2 == 0 ? 0 : 1;
        }
    }
}
