// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

import java.util.List;

/** What a sku query asks for (x_2 of kind 0 is one): the skus' type and the skus. */
public interface SkuDetailsParams {
    String skuType();

    List skuList();
}
