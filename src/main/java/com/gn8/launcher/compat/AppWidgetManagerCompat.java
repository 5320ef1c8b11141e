package com.gn8.launcher.compat;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Bundle;

import com.gn8.launcher.LauncherAppWidgetProviderInfo;

import java.util.List;

/**
 * The system's widget manager as the launcher uses it: the installed providers, binding an id to a
 * provider, and the provider that an id is bound to.
 */
public class AppWidgetManagerCompat {
    private final Context mContext;
    private final AppWidgetManager mAppWidgetManager;

    /**
     * A new wrapper on each call. It holds only the application context, so it never keeps an
     * activity alive.
     */
    public static AppWidgetManagerCompat getInstance(Context context) {
        return new AppWidgetManagerCompat(context.getApplicationContext());
    }

    private AppWidgetManagerCompat(Context context) {
        mContext = context;
        mAppWidgetManager = AppWidgetManager.getInstance(context);
    }

    public List<AppWidgetProviderInfo> getAllProviders() {
        return mAppWidgetManager.getInstalledProviders();
    }

    /** The provider that the id is bound to, or null when it is bound to none. */
    public LauncherAppWidgetProviderInfo getLauncherAppWidgetInfo(int appWidgetId) {
        // The provider is null when the id was never bound or is no longer bound.
        AppWidgetProviderInfo info = mAppWidgetManager.getAppWidgetInfo(appWidgetId);
        return info == null ? null : LauncherAppWidgetProviderInfo.fromProviderInfo(mContext, info);
    }

    /**
     * Returns false when the launcher may not bind widgets itself, and the id then stays unbound.
     * info must not be null.
     */
    public boolean bindAppWidgetIdIfAllowed(int appWidgetId, AppWidgetProviderInfo info, Bundle options) {
        return mAppWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, info.provider, options);
    }
}
