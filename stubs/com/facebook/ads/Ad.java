// Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves here: the members the first
// commit calls. Nothing is requested or shown: every load answers its listener with a no-fill error.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    boolean isAdLoaded();

    void destroy();
}
