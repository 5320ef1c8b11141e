// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

/** Told the result of acknowledging a purchase. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(i_2 result);
}
