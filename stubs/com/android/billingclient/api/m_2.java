// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

/** One pricing phase of a subscription offer (its minified name m_2): the price as shown (a). */
public final class m_2 {
    public final String a;

    public m_2(String formattedPrice) {
        this.a = formattedPrice;
    }
}
