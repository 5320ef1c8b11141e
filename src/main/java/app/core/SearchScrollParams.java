/*
 * Pairs a SearchActivity with a float scale set once at construction.
 */
package app.core;

import com.example.search.SearchActivity;

public final class SearchScrollParams {
    public final SearchActivity activity;
    public final float scale;

    public SearchScrollParams(SearchActivity activity, float scale) {
        this.activity = activity;
        this.scale = scale;
    }
}
