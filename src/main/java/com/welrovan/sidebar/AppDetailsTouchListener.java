/*
 * Touch handler for the info icon in an uninstall-list row. On the first touch-down it opens the
 * system app-details settings screen for that row's package, through a chooser started from the
 * adapter's activity.
 */
package com.welrovan.sidebar;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

public final class AppDetailsTouchListener implements View.OnTouchListener {
    public final UninstallListAdapter adapter;
    public final AppInfo2 appInfo;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Uri.fromParts builds a package URI from the package name, and that URI tells the
                // details screen which app to show.
                intent.setData(Uri.fromParts("package", appInfo.packageName, null));
                Intent iChooser = Intent.createChooser(intent, "");
                adapter.activity.startActivity(iChooser);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // True is returned only for ACTION_DOWN, so that touch is consumed; every other action
            // returns false.
            return true;
        }
        return false;
    }



    public AppDetailsTouchListener(UninstallListAdapter uninstallListAdapter, AppInfo2 appInfo2) {
        adapter = uninstallListAdapter;
        appInfo = appInfo2;
    }
}
