// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

/** Told how the client's setup ended (b, with the result) and when the service goes away later (a). */
public interface BillingClientStateListener {
    void b(i_2 result);

    void a();
}
