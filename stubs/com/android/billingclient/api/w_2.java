// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** The details of one sku, the older form (its minified name w_2): its JSON (b) and its id (a()). */
public final class w_2 {
    public final JSONObject b;

    public w_2(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    public String a() {
        return b.optString("productId");
    }
}
