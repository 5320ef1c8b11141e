/*
 * Builds the launcher's long-lived pieces once per application context and hands them out through
 * getters. getInstance creates the state lazily under the class lock and builds a new one when the
 * caller's application object differs from the stored one. The constructor builds the grid profile
 * first, because the icon cache takes it, then the provider and finally the model, which receives
 * the model's package broadcasts. getIDP reaches the grid through that same instance.
 */
package com.gn8.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * The state that the launcher keeps for as long as its process lives: the model, the icon cache,
 * the grid and the desktop database.
 */
public class LauncherAppState {
    /**
     * Read and replaced only inside the synchronized getInstance, so two callers never build two
     * states.
     */
    private static LauncherAppState sInstance;

    private final Context mContext;
    private final InvariantDeviceProfile mInvariantDeviceProfile;
    private final IconCache mIconCache;
    private final LauncherProvider mLauncherProvider;
    private final LauncherModel mModel;

    public static synchronized LauncherAppState getInstance(Context context) {
        // One state for each application object, which lives as long as the process.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new LauncherAppState(context.getApplicationContext());
        }
        return sInstance;
    }

    public static InvariantDeviceProfile getIDP(Context context) {
        return getInstance(context).getInvariantDeviceProfile();
    }

    private LauncherAppState(Context context) {
        mContext = context;
        mInvariantDeviceProfile = new InvariantDeviceProfile(context);
        mIconCache = new IconCache(context, mInvariantDeviceProfile);
        mLauncherProvider = new LauncherProvider(context);
        // Built last because it takes the other pieces; mModel is still null while its constructor
        // runs, so that constructor gets nothing from getModel.
        mModel = new LauncherModel(this, mIconCache, mLauncherProvider);

        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry the package as a package: URI, and a filter without this scheme
        // matches none of them.
        filter.addDataScheme("package");
        ContextCompat.registerReceiver(context, mModel, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    public Context getContext() {
        return mContext;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return mInvariantDeviceProfile;
    }

    public LauncherProvider getLauncherProvider() {
        return mLauncherProvider;
    }
}
