/*
 * Hides the keyboard and drops focus from the search input when the list scrolls mainly downward.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final SearchActivity activity;

    public SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Positive dy with under 5 pixels of sideways movement counts; a dy of 0 or an upward
        // scroll leaves the keyboard open.
        if(dy > 0 && Math.abs(dx) < 5) {
            SearchActivity activity = this.activity;
            SearchActivity.hideKeyboard(activity);
            activity.searchInput.clearFocus();
        }
    }
}
