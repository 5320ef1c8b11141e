/*
 * Banner ad listener that maps banner events onto the bean's loadState: a load goes through
 * onAdFilled, a failure sets "fail", and an impression or close resets it to "none".
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.Objects;

import app.util2.Constants;

public final class BannerAdListener extends AdListener {
    public final AdMobBean bean;

    public BannerAdListener(AdMobBean bean) {
        this.bean = bean;
    }

    public final void onAdClicked() {
        super.onAdClicked();
        AdCloseListener closeListener = this.bean.closeListener;
    }

    public final void onAdClosed() {
        super.onAdClosed();
        // Unlike the full-screen callbacks, this notifies the listener but keeps it, so it can
        // fire again on a later close.
        if (this.bean.closeListener != null) {
            this.bean.closeListener.onAdClosed();
        }

        this.bean.requestTime = -1L;
        this.bean.loadState = "none";
    }

    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);

        Objects.toString(error);

        int N = Constants.DEFAULT_VALUE;
        // Unlike the full-screen load callbacks, a banner failure does not increase the daily
        // no-fill counter.
        this.bean.loadState = "fail";
    }

    public final void onAdImpression() {
        super.onAdImpression();
        AdCloseListener closeListener = this.bean.closeListener;
        this.bean.loadState = "none";
    }

    public final void onAdLoaded() {
        super.onAdLoaded();
        this.bean.onAdFilled();
    }
}
