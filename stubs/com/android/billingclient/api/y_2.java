// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

import java.util.ArrayList;

/** Told the answer of a sku query (its minified name y_2): the result and the sku details (w_2). */
public interface y_2 {
    void a(i_2 result, ArrayList skuDetails);
}
