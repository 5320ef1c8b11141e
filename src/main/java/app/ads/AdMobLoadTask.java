/*
 * Runnable that loads the AdMobBean's ad with the application stored in AdConfig when mode is 0,
 * and shows its app-open ad for any other mode.
 */
package app.ads;

import com.da.config.AdMobBean;

import ad.manager.AdConfig;

public final class AdMobLoadTask implements Runnable {
    public final AdMobBean bean;
    public final int mode;

    public AdMobLoadTask(AdMobBean bean, int mode) {
        this.mode = mode;
        this.bean = bean;
    }

    public final void run() {
        switch (mode) {
            case 0:
                this.bean.loadAd(AdConfig.application);
                return;
            default:
                this.bean.showAppOpenAd();
        }
    }
}
