/*
 * Maps binding variable id 0 to the name "_all" for lookup by id.
 */
package app.launcher.ui;

import android.util.SparseArray;

public abstract class BindingKeys {

    public static final SparseArray keyNames = new SparseArray(1);

    static {
        keyNames.put(0, "_all");
    }
}
