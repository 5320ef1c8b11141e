/*
 * Full-screen callback that, on dismissal, notifies and drops the bean's close listener and posts
 * a reload two seconds later. On show, it empties the second app-open slot and counts the show.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Objects;

import ad.manager.AdConfig;
import app.util2.Constants;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AdMobBean bean;

    public AppOpenFullScreenCallback(AdMobBean bean) {
        this.bean = bean;
    }

    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();

        Objects.toString(this.bean.closeListener);

        if (this.bean.closeListener != null) {
            this.bean.closeListener.onAdClosed();
        }

        // Cleared so that a later dismissal does not notify the same listener again.
        this.bean.closeListener = null;
        AdConfig.getInstance(AdConfig.application);
        // Mode 1 means an exception from loadAd is not caught inside AdLoadTask.
        AdConfig.handler.postDelayed(new AdLoadTask(this.bean, AdConfig.application, 1), 2000L);
    }

    public final void onAdFailedToShowFullScreenContent(AdError error) {
        super.onAdFailedToShowFullScreenContent(error);

        Objects.toString(error);

        int N = Constants.DEFAULT_VALUE;
        this.bean.appOpenSecondStatus = "none";
    }

    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();

        int N = Constants.DEFAULT_VALUE;
        // Empties the second slot once its ad is on screen.
        this.bean.appOpenSecondAd = null;
        this.bean.appOpenSecondStatus = "none";
        this.bean.requestTime = -1L;
        AdConfig.incrementPrefCounter(AdConfig.application, "daily_show_ad");
    }
}
