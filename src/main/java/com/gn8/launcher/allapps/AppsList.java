package com.gn8.launcher.allapps;

import com.gn8.launcher.AppInfo;
import com.gn8.launcher.LauncherModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prefs.CustomPrefsHelper;

/**
 * The apps that all apps shows, the hidden ones left out, in title order.
 */
public class AppsList extends ArrayList<AppInfo> {
    private final AllAppsContainerView mAppsView;

    AppsList(AllAppsContainerView appsView) {
        mAppsView = appsView;
    }

    /** Sorts the apps by title again and shows them, after titles or icons changed. */
    public void onAppsUpdated() {
        // Sorting comes before the notify, so the rebuilt items follow title order.
        LauncherModel.sortApps(this);
        mAppsView.getRecyclerView().getAdapter().notifyDataSetChanged();
    }

    /** Leaves out the apps that security and privacy hides (pref_hide_apps, "package;" each). */
    void removeHiddenApps() {
        // split drops trailing empty strings, so "a;b;" gives [a, b]. A package is hidden only on
        // an exact name match.
        List<String> hidden = Arrays.asList(CustomPrefsHelper.getHideAppsPkg(mAppsView.getContext()).split(";"));
        // Matching is by package, so every activity of a hidden package goes.
        removeIf(app -> hidden.contains(app.componentName.getPackageName()));
    }
}
