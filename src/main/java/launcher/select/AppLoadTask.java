/*
 * Background task that builds the list of launchable apps for the select-apps screen, but only
 * when the shared static allApps list is null or empty. It collects entries into the activity's
 * pendingItems, either from LauncherApps for the current user or from a package-manager query for
 * main/launcher activities. Entries whose component is in selectedItems are marked checked. The
 * sorted result fills allAppsCache and allApps when they are empty, and onPostExecute then asks
 * the activity to refresh its list.
 */
package launcher.select;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Process;
import android.util.DisplayMetrics;

import app.compat.ApiCompat;

import appinfo.AppEntry;

import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.sidebar.AppListComparator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import utils.ViewUtils;

public final class AppLoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * The activity is held weakly so the task does not keep it alive; if the reference has been
     * cleared, the load is skipped.
     */
    public final WeakReference activityRef;

    public AppLoadTask(SelectAppsActivity activity) {
        activityRef = new WeakReference<SelectAppsActivity>(activity);
    }

    @Override
    public final Void doInBackground(Void[] params) {
        SelectAppsActivity activity = ((SelectAppsActivity)activityRef.get());
        boolean isLoad = false;
        // A non-empty allApps leaves isLoad false, and nothing is loaded.
        if (SelectAppsActivity.allApps != null) {
            if (SelectAppsActivity.allApps.size() > 0) {
            } else {
                isLoad = true;
            }
        } else {
            isLoad = true;
        }
        if (isLoad && activity != null) {
            // pendingItems is cleared first so that a repeated run does not append duplicates.
            activity.pendingItems.clear();
            if (ViewUtils.useLauncherApps) {
                // Entries from LauncherApps carry their activity's user handle and an icon at the
                // display's density.
                List<LauncherActivityInfo> launcherActivities = ApiCompat.getActivityList((LauncherApps)activity.getSystemService("launcherapps"), Process.myUserHandle());
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                for (int i = 0; i < launcherActivities.size(); i++) {
                    LauncherActivityInfo info = (LauncherActivityInfo)launcherActivities.get(i);
                    AppEntry item = new AppEntry(info.getLabel().toString(), ViewUtils.createIconBitmap(activity, info.getIcon(metrics.densityDpi)), info.getUser(), new Intent().setComponent(info.getComponentName()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), info.getComponentName());
                    ComponentName componentName = info.getComponentName();
                    if (activity.selectedItems.contains(componentName)) {
                        item.checked = true;
                    }
                    if (activity.pendingItems != null) {
                        activity.pendingItems.add(item);
                        if (SelectAppsActivity.allApps != null) {
                            continue;
                        }
                    } else {
                        return null;
                    }
                }
            } else {
                PackageManager packageManager = activity.getPackageManager();
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                // On this path the user is passed as null, and results without activityInfo are
                // skipped.
                List<ResolveInfo> untreatedApps = packageManager.queryIntentActivities(intent, 0);
                for (int i = 0; i < untreatedApps.size(); i++) {
                    ResolveInfo resolveInfo = (ResolveInfo)untreatedApps.get(i);
                    if (resolveInfo.activityInfo != null) {
                        ComponentName componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                        AppEntry item = new AppEntry(resolveInfo.loadLabel(packageManager).toString(), ViewUtils.createIconBitmap(activity, resolveInfo.loadIcon(packageManager)), null, new Intent().setComponent(componentName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), componentName);
                        if (activity.selectedItems.contains(componentName)) {
                            item.checked = true;
                        }
                        activity.pendingItems.add(item);
                        if (SelectAppsActivity.allApps != null) {
                            continue;
                        }
                    }
                }
            }
            // Sorting happens before either shared list is filled, so both receive the same order.
            Collections.sort(activity.pendingItems, new AppListComparator(2));
            // Both fills run under the cache's lock and only into empty lists, so a list that is
            // already populated is never appended to. A null allApps stays null, and the results
            // then live only in pendingItems and the cache.
            synchronized (AppEntry.allAppsCache) {
                if (AppEntry.allAppsCache.size() == 0) {
                    AppEntry.allAppsCache.addAll(new ArrayList<>(activity.pendingItems));
                }
                if (SelectAppsActivity.allApps != null && SelectAppsActivity.allApps.size() == 0) {
                    SelectAppsActivity.allApps.addAll(activity.pendingItems);
                }
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        // This runs on the main thread, and the refresh is skipped when the activity is gone or
        // has no adapter yet.
        SelectAppsActivity activity = (SelectAppsActivity)activityRef.get();
        if (activity != null && activity.appsAdapter != null) {
            activity.updateAppList();
        }
    }
}
