package app.store.task;

import android.app.Application;
import android.os.Process;

import ads.AdConfig;
import cache.NativeAdCache;
import concurrent.BackgroundTaskRunner;

import java.util.ArrayList;

/**
 * Type 0 kills this app's process at once. Any other type queues a background job built from the
 * ad config's application.
 */
public final class BackgroundTask implements Runnable {
    public final int type;

    public BackgroundTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Process.killProcess(Process.myPid());
                break;
            default:
                final Application application = AdConfig.application;
                ArrayList arrayList = NativeAdCache.items;
                BackgroundTaskRunner.execute(new androidx.activity.a_2(application, 16));
                break;
        }
    }
}
