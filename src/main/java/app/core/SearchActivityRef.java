/*
 * Holds a fixed reference to one SearchActivity and has no behaviour of its own.
 */
package app.core;

import com.example.search.SearchActivity;

public final class SearchActivityRef {
    public final SearchActivity activity;

    public SearchActivityRef(SearchActivity activity) {
        this.activity = activity;
    }
}
