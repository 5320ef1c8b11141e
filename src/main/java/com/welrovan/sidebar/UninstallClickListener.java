/*
 * Uninstall button handler. It starts an uninstall for every checked entry in the activity's app
 * list, one call per package, and shows a toast when nothing is checked.
 */
package com.welrovan.sidebar;

import android.view.View;
import android.widget.Toast;

import launcher.launcher.note.R;

public final class UninstallClickListener implements View.OnClickListener {
    public final CleanerActivity activity;

    @Override
    public final void onClick(View v) {
        boolean hasChecked = false;
        for (AppInfo2 appInfo : activity.mAppsListItem) {
            if (appInfo.checked) {
                hasChecked = true;
                activity.uninstallAPK(appInfo.packageName);
            }
        }
        if (!hasChecked) {
            Toast.makeText(activity, R.string.please_select_unstall, Toast.LENGTH_SHORT).show();
        }
    }



    public UninstallClickListener(CleanerActivity cleanerActivity) {
        activity = cleanerActivity;
    }
}
