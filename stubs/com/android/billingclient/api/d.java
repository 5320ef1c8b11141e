// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

/** The params of one product in a purchase flow (its minified name d), made from its builder (app.core.CallbackTask). */
public final class d {
    public final Object a;

    public d(Object builder) {
        this.a = builder;
    }
}
