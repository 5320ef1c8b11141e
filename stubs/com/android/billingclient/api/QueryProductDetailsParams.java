// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

import java.util.List;

/** What a product query asks for (app.core.CompositeHandler of kind 1 is one): its products (t_2). */
public interface QueryProductDetailsParams {
    List products();
}
