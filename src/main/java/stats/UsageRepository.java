package stats;

import android.app.usage.UsageStatsManager;
import android.content.Context;

/**
 * The usage module's one source of app usage: the system's UsageStatsManager (it answers once usage
 * access is granted, which PermissionHelperActivity asks for).
 */
public final class UsageRepository {
    private static UsageRepository sInstance;

    public final UsageStatsManager usageStatsManager;

    private UsageRepository(Context context) {
        usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
    }

    /**
     * Synchronized, so racing threads still build only one instance.
     */
    public static synchronized UsageRepository getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept, so the singleton never holds an activity.
            sInstance = new UsageRepository(context.getApplicationContext());
        }
        return sInstance;
    }
}
