/*
 * Captures an activity's component name from a resolved intent match at construction time, so
 * getComponent returns the same stored ComponentName on every call.
 */
package app.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

public final class ResolveActivityInfo extends LaunchableInfo {
    public final ComponentName component;

    public ResolveActivityInfo(Context context, ResolveInfo resolveInfo) {
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        // Built from the activity's package name plus its class name.
        this.component = new ComponentName(activityInfo.packageName, activityInfo.name);
        context.getPackageManager();
    }

    @Override
    public final ComponentName getComponent() {
        return this.component;
    }
}
