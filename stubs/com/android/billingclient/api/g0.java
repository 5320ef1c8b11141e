// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

/**
 * A service call that the client runs off the main thread (its minified name g0). Kind 1 acknowledges a
 * purchase: the service here owns no purchase, so it answers "item not owned" (8) on the client's handler.
 */
public final class g0 implements Callable<Object> {
    public final b a;
    public final Object b;
    public final Object c;
    public final int d;

    public g0(b client, Object params, Object listener, int kind) {
        this.a = client;
        this.b = params;
        this.c = listener;
        this.d = kind;
    }

    @Override
    public Object call() {
        if (d == 1) {
            i_2 result = new i_2(8, "Item is not owned by the user.");
            a.g().post(() -> ((AcknowledgePurchaseResponseListener) c).onAcknowledgePurchaseResponse(result));
        }
        return null;
    }
}
