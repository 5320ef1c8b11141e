/*
 * Lists launcher activities through PackageManager rather than LauncherApps. queryActivities
 * resolves every activity that matches the MAIN action with the LAUNCHER category and wraps each
 * one in a ResolveActivityInfo. The user key is ignored, so the results are not filtered per user.
 * getEntries returns a snapshot copy of the entries list, taken while holding this object's
 * monitor, and queryActivities never touches that list.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.launcher.ui.EventReceiver;

public final class PackageAppsProvider extends AppsProvider {
    public final ArrayList entries = new ArrayList();
    public final PackageManager packageManager;
    public final Context context;

    public PackageAppsProvider(Context context) {
        this.packageManager = context.getPackageManager();
        this.context = context;
        new EventReceiver(this, 8);
    }

    @Override
    public final List queryActivities(UserKey userKey) {
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        // A null package removes any package restriction, so activities from all installed
        // packages match. Flag 0 asks for no extra filtering.
        intent.setPackage(null);
        List<ResolveInfo> resolveInfos = this.packageManager.queryIntentActivities(intent, 0);
        ArrayList result = new ArrayList(resolveInfos.size());
        Iterator iterator = resolveInfos.iterator();

        while (iterator.hasNext()) {
            ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
            ResolveActivityInfo entry = new ResolveActivityInfo(this.context, resolveInfo);
            result.add(entry);
        }

        return result;
    }

    public final synchronized ArrayList getEntries() {
        return new ArrayList(this.entries);
    }
}
