/*
 * Provider backed by the recommended-apps list in NativeAdCache rather than by a network ad
 * object.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;

import recommend.NativeAdCache;
import app.util2.Constants;
import task.BackgroundTaskRunner;

public final class ListAdProvider extends AdProvider {
    public final ArrayList ads = new ArrayList();
    public int index = 0;

    /**
     * index starts at 0 and is not changed in this class, so readiness also needs index raised
     * from outside.
     */
    public final boolean isReady() {
        return this.ads.size() > 0 && this.index > 0;
    }

    public final Object getAd() {
        this.toString();

        int N = Constants.DEFAULT_VALUE;
        return null;
    }

    public final void loadAd(Context context) {
        this.toString();

        int N = Constants.DEFAULT_VALUE;
        // Cleared first so that a failed copy leaves the list empty rather than stale.
        this.ads.clear();

        try {
            ArrayList cache = NativeAdCache.recommendApps;
            BackgroundTaskRunner.execute(new androidx.profileinstaller.d(context, 1));
            this.ads.addAll(NativeAdCache.recommendApps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
