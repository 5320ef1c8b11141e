// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves here: the members the
// first commit calls. Nothing is requested or shown: every load answers its callback with a no-fill error.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
