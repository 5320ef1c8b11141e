// Stand-in for the Taboola SDK (com.taboola.android), which no registry serves here: the members the first commit
// calls. Nothing is fetched or shown: a unit's fetch answers its listener with a failure.
package com.taboola.android;

import com.taboola.android.listeners.TBLClassicListener;

public class TBLClassicPage {
    public final String pageUrl;
    public final String pageType;

    TBLClassicPage(String pageUrl, String pageType) {
        this.pageUrl = pageUrl;
        this.pageType = pageType;
    }

    /**
     * Ignores placement, mode and type, unlike Taboola.
     */
    public TBLClassicUnit addUnitToPage(TBLClassicUnit unit, String placement, String mode, int placementType,
                                        TBLClassicListener listener) {
        unit.listener = listener;
        return unit;
    }
}
