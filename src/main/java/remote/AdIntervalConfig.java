package remote;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad config as last read from its cache file, and the pause between two full-screen ads: an
 * ad is shown only when the interval (damixgg_pref "ad_interval", in seconds) has passed since the
 * last one.
 */
public final class AdIntervalConfig {
    public static final Object lock = new Object();
    /** The cached config JSON (da_cache/da_mix.json), read by ConfigLoadTask; "" until then. */
    public static String configJson = "";

    private AdIntervalConfig() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
    }

    public static long getIntervalSeconds(Context context) {
        // The interval is 60 seconds until the config sets one, and it is stored as an int.
        return prefs(context).getInt("ad_interval", 60);
    }

    public static boolean canShowAd(Context context) {
        // -1 means no ad shown yet, so the first ad is always allowed. With 60 s and the last ad
        // at t, the next is allowed from t + 60000 ms.
        long last = prefs(context).getLong("last_show_ad_time", -1L);
        return last < 0L || System.currentTimeMillis() - last >= getIntervalSeconds(context) * 1000L;
    }

    public static void onAdShown(Context context) {
        // apply writes to disk later, but the in-memory value changes at once, so canShowAd sees
        // it straight away.
        prefs(context).edit().putLong("last_show_ad_time", System.currentTimeMillis()).apply();
    }

    /** App-open ads are on unless the config turned them off (damixgg_pref "openapp_ad_enable"). */
    public static boolean isOpenAdEnabled(Context context) {
        return prefs(context).getBoolean("openapp_ad_enable", true);
    }
}
