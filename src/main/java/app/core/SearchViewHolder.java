/*
 * Looks up the search screen's views once from a root view so callers can reach them through final
 * fields.
 */
package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.search.view.ObservableNestedScrollView;

import launcher.launcher.note.R;

/**
 * 界面组件引用持有类
 */
public final class SearchViewHolder {
    /**
     * Layout root that every lookup below searches in.
     */
    public final View root;

    /**
     * Home scroll container that mode 0 of HotDataLoader makes visible.
     */
    public final ObservableNestedScrollView homeScroll;
    public final LinearLayout cardContainer;
    public final View helperView;
    public final View searchEngine;
    public final View searchResult;
    public final View darkView;
    public final EditText searchInput;
    public final ImageView searchButton;
    public final ImageView deleteButton;
    public final ImageView settingButton;

    public SearchViewHolder(View root) {
        this.root = root;

        // Each field is set by findViewById under the root, so a missing id leaves that field null
        // rather than failing here, while a view of another type throws ClassCastException; the
        // root must be inflated from a layout holding these ids.
        RelativeLayout container = root.findViewById(R.id.search_container);
        homeScroll = root.findViewById(R.id.home);
        cardContainer = root.findViewById(R.id.card_container);
        LinearLayout layout = root.findViewById(R.id.search_layout);
        ImageView engineStyle = root.findViewById(R.id.top_search_style);
        searchEngine = root.findViewById(R.id.search_engine);
        searchResult = root.findViewById(R.id.search_result);
        searchInput = root.findViewById(R.id.top_content);
        searchButton = root.findViewById(R.id.top_search);
        deleteButton = root.findViewById(R.id.top_search_delete);
        settingButton = root.findViewById(R.id.top_search_setting);
        helperView = root.findViewById(R.id.helper_view);
        darkView = root.findViewById(R.id.search_dark);
    }
}
