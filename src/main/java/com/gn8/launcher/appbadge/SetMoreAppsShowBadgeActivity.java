/*
 * Shows every app except those in the first list. The caller flattens the listed apps' components
 * into a string-list extra, and onCreate removes matching apps from a fresh all-apps copy before
 * showing the rest.
 */
package com.gn8.launcher.appbadge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gn8.launcher.AppInfo;

import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;

/**
 * The badge-app chooser's other apps: every app that the first list left out, each with its tick.
 */
public class SetMoreAppsShowBadgeActivity extends AppCompatActivity {
    private static final String EXTRA_LISTED = "listed_components";

    /** Opens the apps other than those of the list. */
    public static void startMoreAppsActivity(Context context, List<AppInfo> listed) {
        // Components travel as flattened strings, and the receiving side matches them by string
        // equality.
        ArrayList<String> components = new ArrayList<>();
        for (AppInfo app : listed) {
            components.add(app.componentName.flattenToString());
        }
        context.startActivity(new Intent(context, SetMoreAppsShowBadgeActivity.class)
                .putStringArrayListExtra(EXTRA_LISTED, components));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.more_badge_apps_title);
        ArrayList<String> listed = getIntent().getStringArrayListExtra(EXTRA_LISTED);
        ArrayList<AppInfo> apps = DefaultBadgeAppsActivity.allApps(this);
        // Without the extra, nothing is removed and all apps are shown.
        if (listed != null) {
            apps.removeIf(app -> listed.contains(app.componentName.flattenToString()));
        }
        // The true flag marks this as the more-apps list, while the first list passes false.
        setContentView(DefaultBadgeAppsActivity.list(this, new BadgeAppListAdapter(this, apps, true)));
    }
}
