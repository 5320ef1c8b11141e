package com.gn8.launcher.allapps;

import com.gn8.launcher.AppInfo;
import com.gn8.launcher.LauncherModel;

import java.util.ArrayList;

/**
 * The apps that all apps shows, in title order.
 */
public class AppsList extends ArrayList<AppInfo> {
    private final AllAppsContainerView mAppsView;

    AppsList(AllAppsContainerView appsView) {
        mAppsView = appsView;
    }

    /** Sorts the apps by title again and shows them, after titles or icons changed. */
    public void onAppsUpdated() {
        LauncherModel.sortApps(this);
        mAppsView.getRecyclerView().getAdapter().notifyDataSetChanged();
    }
}
