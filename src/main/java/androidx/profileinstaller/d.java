/*
 * Runs one of two background jobs chosen by the int given at construction. Kind 0 hands the
 * context to ProfileInstallerInitializer.c. Any other kind reads a cached JSON string from
 * NativeAdCache and turns each "recommend_data" entry whose package has no launch intent into a
 * RecommendApp. When AnalyticsLogger.hasItems accepts the resulting list, it replaces the contents
 * of the shared NativeAdCache.recommendApps list under that list's lock.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsLogger;
import recommend.NativeAdCache;
import remote.RecommendApp;

public final class d implements Runnable {
    public final int kind;
    public final Context context;

    public d(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final void run() {
        // Every kind other than 0 takes the default branch, so kind 1 and kind 7 behave alike.
        switch (this.kind) {
            case 0:
                ProfileInstallerInitializer.c(this.context);
                return;
            default:
                Context context = this.context;
                String d = NativeAdCache.getRecommendData(context);
                JSONObject jSONObject = null;
                try {
                    // A null or empty string leaves jSONObject null, and malformed JSON is logged
                    // and also leaves it null; either way no entries are read and the list stays
                    // empty.
                    if (!TextUtils.isEmpty(d)) {
                        jSONObject = new JSONObject(d);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ArrayList arrayList = new ArrayList();
                if (jSONObject != null) {
                    JSONArray optJSONArray = jSONObject.optJSONArray("recommend_data");
                    if (optJSONArray != null) {
                        // optJSONObject gives null for entries that are not objects, and those are
                        // skipped; a missing key makes optString return "" rather than null.
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                            if (optJSONObject != null) {
                                String optString = optJSONObject.optString("appname");
                                String optString2 = optJSONObject.optString("pkgname");
                                String optString3 = optJSONObject.optString("app_description");
                                String optString4 = optJSONObject.optString("icon");
                                String optString5 = optJSONObject.optString("big_resource");
                                String optString6 = optJSONObject.optString("tracklink");
                                // Skip apps that are already installed.
                                try {
                                    // If the package lookup throws, the exception is swallowed and
                                    // the app is still added.
                                    if (context.getPackageManager().getLaunchIntentForPackage(optString2) != null) {
                                        continue;
                                    }
                                } catch (Exception unused) {
                                }
                                // The constructor takes the values in a different order from how
                                // they are read: name, icon, package, track link, description, big
                                // resource.
                                arrayList.add(new RecommendApp(optString, optString4, optString2, optString6, optString3, optString5));
                            }
                        }
                    }
                }
                if (AnalyticsLogger.hasItems(arrayList)) {
                    ArrayList arrayList2 = NativeAdCache.recommendApps;
                    // Clear and addAll run under the list's own lock, so readers that lock the
                    // same list never see it half filled; it is refilled in place rather than
                    // replaced.
                    synchronized (arrayList2) {
                        arrayList2.clear();
                        arrayList2.addAll(arrayList);
                    }
                    return;
                }
                return;
        }
    }
}
