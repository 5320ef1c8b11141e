/*
 * Builds the first badge list from the dock. It collects the target components of the hotseat
 * items, filters a copy of all apps down to those, and shows them in a vertical RecyclerView
 * through BadgeAppListAdapter. allApps and list are shared with the more-apps screen.
 */
package com.gn8.launcher.appbadge;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.AppInfo;
import com.gn8.launcher.ItemInfo;
import com.gn8.launcher.LauncherAppState;
import com.gn8.launcher.LauncherModel;
import com.gn8.launcher.LauncherSettings;

import java.util.ArrayList;
import java.util.HashSet;

import launcher.launcher.note.R;

/**
 * The badge-app chooser: the dock's apps, each ticked where its icons show a notification badge,
 * and a last row that asks for notification access, or opens the other apps once it is given.
 */
public class DefaultBadgeAppsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.badge_apps_title);
        HashSet<ComponentName> dock = new HashSet<>();
        // The loop runs under the model's lock, so code that takes the same lock cannot change
        // workspaceItems mid-loop. Hotseat items with no target component are skipped.
        synchronized (LauncherModel.sBgDataModel) {
            for (ItemInfo info : LauncherModel.sBgDataModel.workspaceItems) {
                if (info.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT && info.getTargetComponent() != null) {
                    dock.add(info.getTargetComponent());
                }
            }
        }
        ArrayList<AppInfo> apps = new ArrayList<>();
        // The result follows the order of the all-apps data, not dock order. A dock component that
        // is not in all apps is left out.
        for (AppInfo app : allApps(this)) {
            if (dock.contains(app.componentName)) {
                apps.add(app);
            }
        }
        // The false flag marks this as the first list; the more-apps screen passes true.
        BadgeAppListAdapter adapter = new BadgeAppListAdapter(this, apps, false);
        adapter.setActivity(this);
        adapter.setGuideAnimManager(NotificationAccessGuideAnimManager.getInstance(this));
        setContentView(list(this, adapter));
    }

    static ArrayList<AppInfo> allApps(Context context) {
        ArrayList<AppInfo> data = LauncherAppState.getInstance(context).getModel().mBgAllAppsList.data;
        // Copying under the list's own lock gives callers a new list that they can filter without
        // touching the model's data.
        synchronized (data) {
            return new ArrayList<>(data);
        }
    }

    static RecyclerView list(Context context, BadgeAppListAdapter adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        return list;
    }
}
