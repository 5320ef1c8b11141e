/*
 * Timer task that polls whether the app holds the usage-stats app op for its own uid and package.
 * Once the op is allowed, it stops the polling and restarts the helper activity in a fresh task,
 * passing an "action" extra. Otherwise it increments the activity's check counter and stops
 * polling once that counter exceeds maxCheckCount.
 */
package app.usetime;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.example.application.usetime.PermissionHelperActivity;

import java.util.TimerTask;

public final class UsageCheckTask extends TimerTask {

    public final PermissionHelperActivity activity;

    public UsageCheckTask(PermissionHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PermissionHelperActivity activity = this.activity;
        AppOpsManager appOps = (AppOpsManager)activity.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode code instead of throwing, so a denied or default mode
        // falls through to the counter update.
        int mode = appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), activity.getPackageName());
        if (mode == AppOpsManager.MODE_ALLOWED) {
            activity.stopChecking();
            Looper.prepare();
            try {
                // Relaunch the activity so that it finishes itself
                Intent intent = new Intent();
                intent.putExtra("action", "action_finis_self");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(activity, activity.getClass());
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Looper.loop();
        }

        final int val = ++activity.checkCount;
        if (val > activity.maxCheckCount) {
            activity.stopChecking();
        }
    }
}
