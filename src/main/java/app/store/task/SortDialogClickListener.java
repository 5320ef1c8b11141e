/*
 * Handles a choice in the theme sort dialog by mapping the clicked index to a sort value, saving
 * it to private preferences, reloading the latest-themes view when it exists and then closing the
 * dialog.
 */
package app.store.task;

import android.content.Context;
import android.content.DialogInterface;

import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.ThemeTabActivity;

public final class SortDialogClickListener implements DialogInterface.OnClickListener {
    public final ThemeTabActivity activity;
    public final int[] sortValues;

    public SortDialogClickListener(ThemeTabActivity activity, int[] sortValues) {
        this.activity = activity;
        this.sortValues = sortValues;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int currentWhich) {
        // currentWhich indexes sortValues directly, so the array must list values in the same
        // order as the dialog's items.
        int newSortVal = this.sortValues[currentWhich];
        ThemeTabActivity as = this.activity;
        // commit, unlike apply, blocks until the value is written.
        as.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).edit().putInt("theme_latest_sort", newSortVal).commit();
        
        ThemeLatestView latestView = as.latestView;
        // When the view is not there yet, only the preference is saved.
        if (latestView != null) {
            latestView.loadLatestThemes();
        }
        
        dialog.dismiss();
    }
}
