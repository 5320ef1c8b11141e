/*
 * Starts a search when Enter is pressed in a watched view.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.example.search.SearchActivity;

public final class SearchKeyListener implements View.OnKeyListener {
    public final SearchActivity activity;

    public SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key code 66 is Enter and action 0 is key down, so one press searches once; returning
        // false lets the view still handle the key.
        if(keyCode == 66 && event.getAction() == 0) {
            this.activity.search();
        }
        return false;
    }
}
