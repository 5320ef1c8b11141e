/*
 * Static lookup that maps data-binding id 0 to the tag "_all".
 */
package app.ads;

import android.util.SparseArray;

public abstract class DataBindingTags {
    public static final SparseArray tags = new SparseArray(1);

    static {
        tags.put(0, "_all");
    }
}
