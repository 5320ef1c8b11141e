package com.gn8.launcher;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.gn8.launcher.model.BgDataModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads the installed apps and the desktop on a worker thread and binds them to the Launcher.
 */
public class LauncherModel {
    public static final BgDataModel sBgDataModel = new BgDataModel();
    public static final ArrayList<Runnable> mBindCompleteRunnables = new ArrayList<>();

    private static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");
    static {
        sWorkerThread.start();
    }
    static final Handler sWorker = new Handler(sWorkerThread.getLooper());
    static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    final LauncherAppState mApp;
    final IconCache mIconCache;
    final LauncherProvider mProvider;
    final AllAppsList mBgAllAppsList = new AllAppsList();
    final Object mLock = new Object();
    private WeakReference<LauncherModel$Callbacks> mCallbacks;
    private LauncherModel$LoaderTask mLoaderTask;

    LauncherModel(LauncherAppState app, IconCache iconCache, LauncherProvider provider) {
        mApp = app;
        mIconCache = iconCache;
        mProvider = provider;
    }

    public static Looper getWorkerLooper() {
        return sWorkerThread.getLooper();
    }

    /** Runs the runnable on the main thread. */
    public static void postRunnable(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    public void initialize(LauncherModel$Callbacks callbacks) {
        synchronized (mLock) {
            mCallbacks = new WeakReference<>(callbacks);
        }
    }

    public LauncherModel$Callbacks getCallback() {
        return mCallbacks == null ? null : mCallbacks.get();
    }

    /** Stops a load that is running and starts a new one for the current callbacks. */
    public void startLoader() {
        synchronized (mLock) {
            LauncherModel$Callbacks callbacks = getCallback();
            if (callbacks == null) {
                return;
            }
            if (mLoaderTask != null) {
                mLoaderTask.stopLocked();
            }
            mLoaderTask = new LauncherModel$LoaderTask(this, mApp.getContext(), callbacks);
            sWorker.post(mLoaderTask);
        }
    }
}
