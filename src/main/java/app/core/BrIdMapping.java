package app.core;

import android.util.SparseArray;

/** The search module's binding variable names by id; its layouts declare none, so only "_all". */
public abstract class BrIdMapping {
    public static final SparseArray keys = new SparseArray(1);

    static {
        // Id 0 is "_all", the name data binding uses for every variable at once.
        keys.put(0, "_all");
    }
}
