// Stand-in for the IronSource mediation SDK (com.ironsource.mediationsdk), which no registry serves here: the
// members the first commit calls. Nothing is requested or shown: no interstitial ever becomes ready.
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }
}
