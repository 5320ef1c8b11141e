/*
 * Variant of LauncherAppsProvider that looks up the LauncherApps service again into its own field.
 * Its queryActivities override uses that field and otherwise behaves like the parent, with the
 * same empty-list result and wrapping of each entry.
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

public final class UserLauncherAppsProvider extends LauncherAppsProvider {
    public final LauncherApps userLauncherApps;

    public UserLauncherAppsProvider(Context context) {
        super(context);
        new HashMap();
        this.userLauncherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    @Override
    public final List queryActivities(UserKey userKey) {
        // Each returned LauncherActivityInfo becomes one LauncherActivityEntry, in platform order.
        // An empty report yields the immutable empty list, which callers must not modify.
        List<LauncherActivityInfo> activities = ApiCompat.getActivityList(this.userLauncherApps, userKey.user);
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
