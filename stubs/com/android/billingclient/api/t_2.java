// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

/** One product of a product query (its minified name t_2): its id (a) and type (b, "inapp" or "subs"). */
public final class t_2 {
    public final String a;
    public final String b;

    public t_2(String productId, String productType) {
        this.a = productId;
        this.b = productType;
    }

    public String a() {
        return a;
    }
}
