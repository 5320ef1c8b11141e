// Stand-in for the Play billing library's internal helpers (com.google.android.gms.internal.play_billing), which
// no registry serves here: its unmodifiable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.RandomAccess;

public final class zzai extends AbstractList<Object> implements RandomAccess {
    private final ArrayList<Object> mItems;

    private zzai(Collection<?> items) {
        mItems = new ArrayList<>(items);
    }

    /** An unmodifiable copy of the items. */
    public static zzai zzj(Collection<?> items) {
        return new zzai(items);
    }

    @Override
    public Object get(int index) {
        return mItems.get(index);
    }

    @Override
    public int size() {
        return mItems.size();
    }
}
