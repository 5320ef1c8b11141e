package com.gn8.launcher;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import java.util.ArrayList;

import themefile.ThemeFileUtils;

/**
 * The launcher's process: keeps itself at hand for code that has no context.
 */
public class LauncherApplication extends Application implements app.core.AllAppsProvider {
    public static LauncherApplication mInstance;
    public static String ROOT_PATH;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getContext works for what runs below.
        mInstance = this;
        ROOT_PATH = Environment.getExternalStorageDirectory().getPath();
        // Static theme paths, valid only once this has run.
        ThemeFileUtils.basePath = getFilesDir().getPath();
        ThemeFileUtils.themeDir = ThemeFileUtils.basePath + "/theme/";
        // the store's folders (.ThemePlay in the external files), where an applied store theme lies
        com.welrovan.theme.store.KKStoreTabHostActivity.initStoragePaths(this);
    }

    public static Context getContext() {
        return mInstance;
    }

    /** The launchable apps as the model keeps them: the sidebar takes the list when it is made, before the first load fills it. */
    @Override
    public ArrayList<AppInfo> getAllApps() {
        // The model's own list, not a copy: later loads and package changes show in it, made under
        // its lock.
        return LauncherAppState.getInstance(this).getModel().mBgAllAppsList.data;
    }
}
