// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Stand-in for the Play billing library's purchase (its minified name q_2): the purchase's JSON (a),
 * its signature (b), the parsed JSON (c) and its products (a()). The client (b) sells nothing, so
 * it hands none on; only a test's own call makes one.
 */
public class q_2 {
    public final String a;
    public final String b;
    public final JSONObject c;

    public q_2(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }

    /** The purchase's product ids: its productIds array, or its one productId. */
    public ArrayList<String> a() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }
}
