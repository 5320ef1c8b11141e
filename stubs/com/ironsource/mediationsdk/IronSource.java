// Stand-in for the IronSource mediation SDK (com.ironsource.mediationsdk), which no registry serves here: the
// members the first commit calls. Nothing is requested or shown: no interstitial ever becomes ready.
package com.ironsource.mediationsdk;

import android.util.Log;

public class IronSource {
    private static final String TAG = "IronSource";

    private IronSource() {
    }

    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER
    }

    /**
     * Always false, unlike the SDK once an interstitial loads.
     */
    public static boolean isInterstitialReady() {
        return false;
    }

    public static boolean isInterstitialPlacementCapped(String placementName) {
        return false;
    }

    public static void loadInterstitial() {
        Log.d(TAG, "loadInterstitial: no fill");
    }

    public static void showInterstitial() {
        Log.d(TAG, "showInterstitial: none ready");
    }

    public static void showInterstitial(String placementName) {
        Log.d(TAG, "showInterstitial " + placementName + ": none ready");
    }
}
