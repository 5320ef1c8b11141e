/*
 * Static sparse array, filled once when the class loads, mapping ids 0 and 1 to their name
 * strings.
 */
package shapes;

import android.util.SparseArray;

public abstract class ShapeNameRegistry {

    public static final SparseArray shapeNames;

    static {
        shapeNames = new SparseArray(2);
        shapeNames.put(0, "_all");
        shapeNames.put(1, "icon_shape");
    }
}
