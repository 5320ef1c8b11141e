// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

import java.util.ArrayList;

/** What a purchase flow takes (its minified name c_2): the products' params (a, of d) or the older sku details (b, of w_2); c() builds it. */
public final class c_2 {
    public ArrayList a;
    public ArrayList b;

    /**
     * This builds without any check here, unlike the library's builder, which throws when no
     * product is given.
     */
    public c_2 c() {
        return this;
    }

    /** Whether a product or a sku was given. */
    boolean hasProducts() {
        return a != null && !a.isEmpty() || b != null && !b.isEmpty();
    }
}
