package com.gn8.launcher.model;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gn8.launcher.LauncherAppWidgetProviderInfo;
import com.gn8.launcher.compat.AppWidgetManagerCompat;
import com.gn8.launcher.util.MultiHashMap;

import java.util.HashMap;

/**
 * The widgets that can be added to the desktop, by package: those of the installed providers.
 */
public class WidgetsModel {
    public final MultiHashMap<PackageItemInfo, WidgetItem> mWidgetsList = new MultiHashMap<>();

    /** Reads the providers again, all of them, or those of one package (not null); the list that it makes. */
    public synchronized MultiHashMap<PackageItemInfo, WidgetItem> update(Context context, String packageName) {
        HashMap<String, PackageItemInfo> packages = new HashMap<>();
        for (PackageItemInfo info : mWidgetsList.keySet()) {
            packages.put(info.packageName, info);
        }
        if (packageName == null) {
            mWidgetsList.clear();
        } else if (packages.containsKey(packageName)) {
            mWidgetsList.remove(packages.get(packageName));
        }
        PackageManager pm = context.getPackageManager();
        for (AppWidgetProviderInfo provider : AppWidgetManagerCompat.getInstance(context).getAllProviders()) {
            String providerPackage = provider.provider.getPackageName();
            if (packageName != null && !providerPackage.equals(packageName)) {
                continue;
            }
            PackageItemInfo packageItem = packages.get(providerPackage);
            if (packageItem == null) {
                packageItem = new PackageItemInfo(providerPackage);
                packages.put(providerPackage, packageItem);
            }
            if (packageItem.title == null) {
                packageItem.title = appLabel(pm, providerPackage);
            }
            LauncherAppWidgetProviderInfo info = LauncherAppWidgetProviderInfo.fromProviderInfo(context, provider);
            mWidgetsList.addToList(packageItem, new WidgetItem(info, info.loadLabel(pm)));
        }
        return mWidgetsList;
    }

    private static CharSequence appLabel(PackageManager pm, String packageName) {
        try {
            ApplicationInfo app = pm.getApplicationInfo(packageName, 0);
            return app.loadLabel(pm);
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
