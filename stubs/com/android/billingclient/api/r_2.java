// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

import java.util.List;

/** Told the answer of a purchases query (its minified name r_2): the result and the purchases (q_2) owned. */
public interface r_2 {
    void a(i_2 result, List purchases);
}
