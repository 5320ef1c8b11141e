package app.core;

import java.util.HashMap;

import launcher.launcher.note.R;

/** The search module's bound layouts: the root tag of each to its layout id. */
public abstract class LayoutIdMapping {
    /**
     * The key is the layout's root tag, "layout/<name>_0"; the binding looks the layout id up by
     * it.
     */
    public static final HashMap keys = new HashMap(6);

    static {
        keys.put("layout/card_manager_0", R.layout.card_manager);
        keys.put("layout/hot_word_0", R.layout.hot_word);
        keys.put("layout/recent_apps_0", R.layout.recent_apps);
        keys.put("layout/search_0", R.layout.search);
        keys.put("layout/taboola_news_layout_0", R.layout.taboola_news_layout);
        keys.put("layout/top_sites_0", R.layout.top_sites);
    }
}
