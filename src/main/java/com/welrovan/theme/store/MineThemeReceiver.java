/*
 * Reacts to two broadcasts for the theme view it was built with. An uninstall broadcast hands its
 * package, position and name extras to MineThemeView.handlePackageChanged. A broadcast whose
 * action is the app's package name plus ".ACTION_APPLY_THEME" puts the sent ThemeItem into the
 * grid adapter, clears the applied flag of the previously selected item and redraws the grid.
 */
package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import model.ThemeItem;
import app.store.task.ThemeGridAdapter;

public final class MineThemeReceiver extends BroadcastReceiver {
    public final MineThemeView themeView;

    public MineThemeReceiver(MineThemeView themeView) {
        this.themeView = themeView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, "uninstall_theme")) {
            int uninstallPosition = intent.getIntExtra("uninstall_position", 0);
            MineThemeView.handlePackageChanged(themeView, intent.getStringExtra("uninstall_pkg"), uninstallPosition, intent.getStringExtra("uninstall_name"));
        }

        if (TextUtils.equals(action, themeView.mContext.getPackageName() + ".ACTION_APPLY_THEME")) {
            ThemeItem selectedTheme = (ThemeItem) intent.getSerializableExtra("theme_data");
            int selectedPos = intent.getIntExtra("position", 0);
            // Nothing changes while the view has no adapter, or when the sent position is already
            // the selected one; a missing position extra reads as 0.
            if (MineThemeView.getAdapter(themeView) == null) {
                return;
            }
            ThemeGridAdapter adapter = MineThemeView.getAdapter(themeView);
            if (selectedPos == adapter.selectedPosition) {
                return;
            }
            if (selectedTheme != null) {
                // An out-of-range position skips the replacement, but the old selection is still
                // cleared and the grid redrawn.
                if (selectedPos < adapter.themes.size()) {
                    adapter.themes.set(selectedPos, selectedTheme);
                }

            }

            if (adapter.selectedPosition != -1) {
                adapter.selectedItem.isApplied = false;
            }

            adapter.notifyDataSetChanged();
        }

    }
}
