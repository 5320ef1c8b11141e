/*
 * Builds the widget picker's list, a multimap from a package to its widgets. update rebuilds all
 * of it, or one package, from the providers that AppWidgetManagerCompat returns, labelling each
 * package by its application label, then adds the launcher's own widgets, described in a fixed
 * table, under its own package. getCustomWidgets turns that table into provider infos, and
 * getCustomWidget finds one by component. update is synchronized and returns the same map it
 * fills.
 */
package com.gn8.launcher.model;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gn8.launcher.LauncherAppWidgetProviderInfo;
import com.gn8.launcher.compat.AppWidgetManagerCompat;
import com.gn8.launcher.util.MultiHashMap;
import com.gn8.launcher.widget.custom.FlipWidget;
import com.gn8.launcher.widget.custom.ParallaxWeatherView;
import com.gn8.launcher.widget.custom.SamsungClockWidget;
import com.gn8.launcher.widget.custom.SearchWidgetView;
import com.gn8.launcher.widget.custom.WeatherWidgetView;
import com.gn8.launcher.widget.custom.freestyle.FreeStyleWidget;

import java.util.ArrayList;

import java.util.HashMap;

import launcher.launcher.note.R;

/**
 * The widgets that can be added to the desktop, by package: those of the installed providers, and
 * the launcher's own (custom) widgets under its package.
 */
public class WidgetsModel {
    /** The launcher's own widgets: provider class, layout, label and cells. */
    private static final Object[][] CUSTOM_WIDGETS = {
            {SamsungClockWidget.class, R.layout.custom_widget_clock, R.string.clock_widget_label, 2, 2},
            {SearchWidgetView.class, R.layout.custom_widget_search, R.string.search_widget_label, 4, 1},
            {FlipWidget.class, R.layout.custom_widget_flip, R.string.flip_widget_label, 4, 2},
            {ParallaxWeatherView.class, R.layout.custom_widget_parallax_weather, R.string.weather_widget_label, 4, 2},
            {WeatherWidgetView.class, R.layout.custom_widget_weather, R.string.clock_weather_widget_label, 4, 2},
            {FreeStyleWidget.class, R.layout.custom_widget_freestyle, R.string.freestyle_widget_label, 4, 4},
    };

    /**
     * Makes new infos on every call, reading each row by position: class, layout, label resource,
     * width, height; the provider's component is the row's class in this app's package.
     */
    public static ArrayList<LauncherAppWidgetProviderInfo> getCustomWidgets(Context context) {
        ArrayList<LauncherAppWidgetProviderInfo> widgets = new ArrayList<>();
        for (Object[] widget : CUSTOM_WIDGETS) {
            LauncherAppWidgetProviderInfo info = new LauncherAppWidgetProviderInfo();
            info.isCustomWidget = true;
            info.provider = new ComponentName(context, (Class<?>) widget[0]);
            info.initialLayout = (int) widget[1];
            info.label = context.getString((int) widget[2]);
            info.spanX = (int) widget[3];
            info.spanY = (int) widget[4];
            widgets.add(info);
        }
        return widgets;
    }

    /** The launcher's own widget of the provider, or null. */
    public static LauncherAppWidgetProviderInfo getCustomWidget(Context context, ComponentName provider) {
        // Builds the whole table on each call and compares by component name.
        for (LauncherAppWidgetProviderInfo info : getCustomWidgets(context)) {
            if (info.provider.equals(provider)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Filled and emptied only by update, which returns this map itself.
     */
    public final MultiHashMap<PackageItemInfo, WidgetItem> mWidgetsList = new MultiHashMap<>();

    /** Reads the providers again, all of them, or those of one package (not null); the list that it makes. */
    public synchronized MultiHashMap<PackageItemInfo, WidgetItem> update(Context context, String packageName) {
        // Keeps the existing package keys by name, so providers of a known package go back under
        // the same object and keep its title.
        HashMap<String, PackageItemInfo> packages = new HashMap<>();
        for (PackageItemInfo info : mWidgetsList.keySet()) {
            packages.put(info.packageName, info);
        }
        if (packageName == null) {
            mWidgetsList.clear();
        } else if (packages.containsKey(packageName)) {
            // Only that package's entry goes; its key stays in the map above, so the providers
            // re-added below reuse it and skip the label lookup.
            mWidgetsList.remove(packages.get(packageName));
        }
        PackageManager pm = context.getPackageManager();
        for (AppWidgetProviderInfo provider : AppWidgetManagerCompat.getInstance(context).getAllProviders()) {
            String providerPackage = provider.provider.getPackageName();
            // With one package asked for, providers of every other package are skipped.
            if (packageName != null && !providerPackage.equals(packageName)) {
                continue;
            }
            PackageItemInfo packageItem = packages.get(providerPackage);
            if (packageItem == null) {
                packageItem = new PackageItemInfo(providerPackage);
                packages.put(providerPackage, packageItem);
            }
            // Looked up only when the key is new or has no title yet.
            if (packageItem.title == null) {
                packageItem.title = appLabel(pm, providerPackage);
            }
            LauncherAppWidgetProviderInfo info = LauncherAppWidgetProviderInfo.fromProviderInfo(context, provider);
            mWidgetsList.addToList(packageItem, new WidgetItem(info, info.loadLabel(pm)));
        }
        // Custom widgets come back on a full update or when the launcher's own package is asked
        // for; they go under a new PackageItemInfo each time, titled with the launcher's label.
        if (packageName == null || packageName.equals(context.getPackageName())) {
            PackageItemInfo own = new PackageItemInfo(context.getPackageName());
            own.title = appLabel(pm, own.packageName);
            for (LauncherAppWidgetProviderInfo info : getCustomWidgets(context)) {
                mWidgetsList.addToList(own, new WidgetItem(info, info.label));
            }
        }
        return mWidgetsList;
    }

    /**
     * The application's label, or the package name itself when the package is not found.
     */
    private static CharSequence appLabel(PackageManager pm, String packageName) {
        try {
            ApplicationInfo app = pm.getApplicationInfo(packageName, 0);
            return app.loadLabel(pm);
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
