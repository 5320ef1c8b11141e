/*
 * Toolbar menu handler for the cleaner screen. Each of three menu ids calls one of the activity's
 * sort methods on its app list, and the uninstall adapter is then refreshed.
 */
package com.welrovan.sidebar;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import launcher.launcher.note.R;

public final class SortMenuListener implements Toolbar.OnMenuItemClickListener {
    public final CleanerActivity activity;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_sort_by_app_name) {
            activity.sortByName(activity.mAppsListItem);
        } else if (menuItem.getItemId()== R.id.action_sort_by_app_size) {
            activity.sortByCodeSize(activity.mAppsListItem);
        } else if (menuItem.getItemId()== R.id.action_sort_by_app_data_size) {
            activity.sortByInstallDate(activity.mAppsListItem);
        }
        // The refresh and the true result happen for every item id, including ids that match none
        // of the branches.
        activity.mInstallAdapter.notifyDataSetChanged();
        return true;
    }



    public SortMenuListener(CleanerActivity cleanerActivity) {
        activity = cleanerActivity;
    }
}
