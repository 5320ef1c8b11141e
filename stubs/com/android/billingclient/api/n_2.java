// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** One offer of a subscription (its minified name n_2): the token that buys it (a) and its pricing phases (b.a, of m_2). */
public final class n_2 {
    public final String a;
    public final PricingPhases b;

    public n_2(String offerToken, List phases) {
        this.a = offerToken;
        this.b = new PricingPhases(phases);
    }

    public static final class PricingPhases {
        public final ArrayList a;

        PricingPhases(List phases) {
            this.a = new ArrayList(phases);
        }
    }
}
