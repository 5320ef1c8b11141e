// Stand-in for the IronSource mediation SDK (com.ironsource.mediationsdk), which no registry serves here: the
// members the first commit calls. Nothing is requested or shown: no interstitial ever becomes ready.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
    private final String adUnit;

    public AdInfo(String adUnit) {
        this.adUnit = adUnit;
    }

    public String getAdUnit() {
        return adUnit;
    }
}
