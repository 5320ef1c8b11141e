// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

import java.util.List;

/** Told the purchases that a purchase flow made: the result and the purchases (q_2), or null. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(i_2 result, List purchases);
}
