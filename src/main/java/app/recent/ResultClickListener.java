/*
 * Dispatches one click according to the action code given at construction, casting target and data
 * to the types that code expects. Action 0 starts the intent of the search-tip app at the holder's
 * current position, then hides the soft keyboard if the activity has a focused view. Every other
 * code either opens the download screen for a downloadable theme, with the ThemeItem attached, or
 * opens the theme by package name.
 */
package app.recent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.welrovan.theme.store.ThemeDownloadActivity;

import com.welrovan.sidebar.AppInfo2;
import model.ThemeItem;
import v4.ThemeUtils;

import app.store.task.ThemeListAdapter;

/**
 * Shared click handler: action 0 launches a search-tip app, 1 opens a theme from a list adapter,
 * anything else from the theme grid.
 */
public final class ResultClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object data;

    public ResultClickListener(int action, Object target, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The position is read at click time, so it follows the holder if items have moved
                // since binding.
                int adapterPosition = ((SearchTipsAppViewHolder) this.data).getPosition();
                SearchTipsAdapter searchTipsAdapter = (SearchTipsAdapter) this.target;
                // An item without an intent makes the click do nothing.
                if (((AppInfo2) searchTipsAdapter.items.get(adapterPosition)).intent != null) {
                    try {
                        try {
                            searchTipsAdapter.context.startActivity(((AppInfo2) searchTipsAdapter.items.get(adapterPosition)).intent);
                        } catch (Exception e) {
                            // A failed launch shows a long toast (duration 1) and still goes on to
                            // hide the keyboard.
                            Toast.makeText(searchTipsAdapter.context, "App not found", 1).show();
                        }
                        // With no focused view the keyboard step is skipped; this step also
                        // requires the context to be an Activity.
                        if (!(((Activity) searchTipsAdapter.context).getCurrentFocus() == null)) {
                            ((InputMethodManager) searchTipsAdapter.context.
                                    getSystemService("input_method")).hideSoftInputFromWindow(((Activity)
                                    searchTipsAdapter.context).getWindow().getDecorView().getWindowToken(), 0);
                        }
                    } catch (Exception e2) {
                        // The outer catch covers the Activity cast and the keyboard hiding, so
                        // failures there are only printed.
                        e2.printStackTrace();
                    }
                }
                return;
            case 1:
                ThemeItem themeItem = (ThemeItem) this.data;
                // Store themes open the download screen with the item attached; others are opened
                // directly by package name.
                if (themeItem.downloadable) {
                    Intent intent = new Intent(((ThemeListAdapter) this.target).context, ThemeDownloadActivity.class);
                    intent.putExtra("theme_data", themeItem);
                    ((ThemeListAdapter) this.target).context.startActivity(intent);
                    return;
                }
                ThemeUtils.openTheme(((ThemeListAdapter) this.target).context, themeItem.packageName);
                return;
            // Any action other than 0 or 1 requires target to be a ThemeListAdapter.
            default:
                // Same logic as case 1, so code 1 and any other nonzero code behave alike.
                ThemeItem themeItem2 = (ThemeItem) this.data;
                if (themeItem2.downloadable) {
                    Intent intent2 = new Intent(((ThemeListAdapter) this.target).context, ThemeDownloadActivity.class);
                    intent2.putExtra("theme_data", themeItem2);
                    ((ThemeListAdapter) this.target).context.startActivity(intent2);
                    return;
                }
                ThemeUtils.openTheme(((ThemeListAdapter) this.target).context, themeItem2.packageName);
                return;
        }
    }
}
