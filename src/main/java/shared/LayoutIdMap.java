/*
 * Static map from a layout key to its layout resource id, filled with one entry at class load.
 */
package shared;

import java.util.HashMap;

import launcher.launcher.note.R;

public abstract class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(1);

    static {
        layoutIds.put("layout/material_color_test_layout_0", R.layout.material_color_test_layout);
    }
}
