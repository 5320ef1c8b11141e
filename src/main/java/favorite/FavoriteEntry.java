/*
 * Holds one favorite row in memory. Equality compares only the component name, so entries with
 * different counts are equal. A null componentName makes equals throw.
 */
package favorite;

import android.content.ComponentName;

public final class FavoriteEntry {
    public int rowId;
    public String packageName;
    public long installTime;
    public int launchCount;
    public long lastAccess;
    public ComponentName componentName;

    public FavoriteEntry(ComponentName ci) {
        componentName = ci;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof FavoriteEntry) {
            FavoriteEntry fe = (FavoriteEntry) o;
            return componentName.equals(fe.componentName);
        }
        return false;
    }
}
