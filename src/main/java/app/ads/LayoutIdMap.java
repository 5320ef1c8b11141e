/*
 * Static lookup from data-binding layout tag strings, which carry a "_0" suffix, to their two
 * layout resource ids.
 */
package app.ads;

import java.util.HashMap;

import launcher.launcher.note.R;

public abstract class LayoutIdMap {
    public static final HashMap layouts = new HashMap(2);

    static {
        layouts.put("layout/gnt_ad_native_layout_0", R.layout.gnt_ad_native_layout);
        layouts.put("layout/gnt_medium_template_view_0", R.layout.gnt_medium_template_view);
    }
}
