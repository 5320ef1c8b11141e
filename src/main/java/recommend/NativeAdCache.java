package recommend;

import android.content.Context;

import java.util.ArrayList;

import remote.AdIntervalConfig;

/**
 * The apps that the house ad recommends, refreshed from the "recommend_data" array of the ad config
 * (androidx.profileinstaller.d, kind 1).
 */
public final class NativeAdCache {
    /**
     * One list is shared by the whole process; its raw type leaves the element type to its users.
     */
    public static final ArrayList recommendApps = new ArrayList();

    private NativeAdCache() {
    }

    /** The ad config JSON, which carries "recommend_data"; "" when none was read. */
    public static String getRecommendData(Context context) {
        // This reads under the lock that ConfigLoadTask writes under, so a half-set value is never
        // seen.
        synchronized (AdIntervalConfig.lock) {
            return AdIntervalConfig.configJson;
        }
    }
}
