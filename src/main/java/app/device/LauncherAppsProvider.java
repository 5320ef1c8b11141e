/*
 * Lists a user's launcher activities through the platform LauncherApps service. The constructor
 * fetches the service once. queryActivities asks the compatibility helper for that user's
 * activities and wraps each one in a LauncherActivityEntry, keeping the order the platform
 * returned. UserLauncherAppsProvider repeats the same lookup using its own service field.
 */
package app.device;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;

import analytics.AnalyticsLogger;
import app.compat.ApiCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LauncherAppsProvider extends AppsProvider {
    public final LauncherApps launcherApps;

    public LauncherAppsProvider(Context context) {
        new HashMap();
        this.launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    @Override
    public List queryActivities(UserKey userKey) {
        List<LauncherActivityInfo> activities = ApiCompat.getActivityList(this.launcherApps, userKey.user);
        // When the helper reports no activities, a shared immutable empty list is returned, so
        // callers must not add to the result. Otherwise the result list is presized to the
        // activity count.
        if (AnalyticsLogger.isEmpty(activities)) {
            return Collections.emptyList();
        } else {
            ArrayList result = new ArrayList(activities.size());
            Iterator iterator = activities.iterator();

            while (iterator.hasNext()) {
                LauncherActivityInfo info = (LauncherActivityInfo) iterator.next();
                LauncherActivityEntry entry = new LauncherActivityEntry(info);
                result.add(entry);
            }

            return result;
        }
    }
}
