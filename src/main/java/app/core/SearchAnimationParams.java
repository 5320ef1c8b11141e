/*
 * Pairs a SearchActivity with a float scale; both are set once in the constructor and never
 * change.
 */
package app.core;

import com.example.search.SearchActivity;

public final class SearchAnimationParams {
    public final SearchActivity activity;
    public final float scale;

    public SearchAnimationParams(SearchActivity activity, float scale) {
        this.activity = activity;
        this.scale = scale;
    }
}
