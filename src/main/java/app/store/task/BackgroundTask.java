/*
 * Runnable whose action depends on the type code given at construction. Type 0 ends the current
 * process at once. Any other type hands a new androidx.profileinstaller.d, built from the
 * application held in AdConfig, to BackgroundTaskRunner.
 */
package app.store.task;

import android.app.Application;
import android.os.Process;

import ad.manager.AdConfig;
import recommend.NativeAdCache;
import task.BackgroundTaskRunner;

import java.util.ArrayList;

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
                ArrayList arrayList = NativeAdCache.recommendApps;
                BackgroundTaskRunner.execute(new androidx.profileinstaller.d(application, 1));
                break;
        }
    }
}
