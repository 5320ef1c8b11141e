package com.gn8.launcher.allapps;

import com.gn8.launcher.AppInfo;

import java.text.Collator;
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
        Collator collator = Collator.getInstance();
        sort((a, b) -> collator.compare(String.valueOf(a.title), String.valueOf(b.title)));
        mAppsView.getRecyclerView().getAdapter().notifyDataSetChanged();
    }
}
