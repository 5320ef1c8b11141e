/*
 * Reads the available memory on a background thread and, if clean is set, kills the background
 * processes of other apps. It then reads the memory again and passes the total, available and
 * freed figures to the card on the main thread. The two readings taken before and after the kills
 * give the freed amount. Set clean before executing the task, because doInBackground reads it
 * once.
 */
package com.welrovan.sidebar.view;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import app.theme.LauncherUtils;

/**
 * Reads the device's total and available memory (/proc/meminfo, ActivityManager) for the memory card; with clean
 * set it first kills the background processes of the other apps, and the card shows what that freed.
 */
public class MemoryCleanTask extends AsyncTask<Integer, Void, long[]> {
    public final CleanupToolView view;
    public final Context context;
    public boolean clean;

    public MemoryCleanTask(CleanupToolView view) {
        this.view = view;
        // The application context is used for the system services so that the background work does
        // not go through the view's context.
        this.context = view.getContext().getApplicationContext();
    }

    @Override
    protected long[] doInBackground(Integer... params) {
        long before = LauncherUtils.getAvailableMemory(context);
        if (clean) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    // A larger importance value means less important, so visible and foreground
                    // processes are skipped. The app's own package is never passed to
                    // killBackgroundProcesses.
                    if (process.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE && process.pkgList != null) {
                        for (String pkg : process.pkgList) {
                            if (!pkg.equals(context.getPackageName())) {
                                am.killBackgroundProcesses(pkg);
                            }
                        }
                    }
                }
            }
        }
        long available = LauncherUtils.getAvailableMemory(context);
        // The order total, available, freed matches the indices read in onPostExecute. Freed is
        // clamped because memory can shrink meanwhile: 1200 MB before and 1150 MB after gives 0,
        // not -50. Without clean it is 0, and the card adds no freed text.
        return new long[]{LauncherUtils.getTotalMemory(), available, clean ? Math.max(0, available - before) : 0};
    }

    @Override
    protected void onPostExecute(long[] memory) {
        view.showMemory(memory[0], memory[1], memory[2]);
    }
}
