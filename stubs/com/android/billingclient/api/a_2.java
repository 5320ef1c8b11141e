// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

/** What acknowledging a purchase takes (its minified name a_2): the purchase's token (b). */
public final class a_2 {
    public String b;
}
