/*
 * Static map, filled once when the class loads, from a layout key string to its R.layout resource
 * id; its only entry is the icon shape activity layout.
 */
package shapes;

import java.util.HashMap;

import launcher.launcher.note.R;

public abstract class LayoutRegistry {

    public static final HashMap layoutIds;

    static {
        layoutIds = new HashMap(1);
        layoutIds.put("layout/activity_iconshape_layout_0", R.layout.activity_iconshape_layout);
    }
}
