// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

import java.util.ArrayList;

/** Told the answer of a product query (its minified name p_2): the result and the product details (o_2). */
public interface p_2 {
    void b(i_2 result, ArrayList productDetails);
}
