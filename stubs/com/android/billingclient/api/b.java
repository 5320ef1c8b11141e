// Stand-in for the Play billing library (com.android.billingclient:billing, 5.x-6.x), which no registry serves
// here. The first commit calls it under its minified names (b the client, i_2 a result, q_2 a purchase, o_2 and
// w_2 product details, ...) and reaches into the client's fields itself (billing.BillingHelper): those fields
// are here under the same names. The client binds the Play Store's billing service as the library does; once
// bound it answers from here, and it sells nothing: a product query answers the products asked for with no
// price, a purchases query answers none, and a purchase flow ends without a purchase. Only a test's own call
// hands a purchase to the app.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The billing client (its minified name b). */
public class b {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed for good. */
    public int a;
    /** The library's version, which the bind intent carries. */
    public final String b = "6.0.1";
    /** The broadcast receivers of the purchase screens: this client registers none. */
    public q0_2 d;
    public final Context e;
    /** The bound billing service, while connected. */
    public Object g;
    /** The connection to the billing service, while bound. */
    public i0_2 h;
    /** Whether the service acknowledges purchases (set once connected). */
    public boolean n;
    /** Runs the service calls. */
    public ExecutorService B;
    private final PurchasesUpdatedListener mPurchasesListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public b(Object params, Context context, PurchasesUpdatedListener purchasesListener) {
        this.e = context.getApplicationContext();
        this.mPurchasesListener = purchasesListener;
    }

    /** Whether the client is connected to the billing service. */
    public boolean b() {
        return a == 2 && h != null && g != null;
    }

    /** Whether the service has the feature: "fff" (product details) and "subscriptions" are had once connected. */
    public i_2 a(String feature) {
        if (!b()) {
            return l0_2.l;
        }
        return "fff".equals(feature) || "subscriptions".equals(feature) ? l0_2.k : new i_2(-2, "Feature " + feature + " is not supported.");
    }

    /** Starts a purchase flow: no purchase screen is here, so the flow ends at once without a purchase. */
    public i_2 c(Activity activity, c_2 params) {
        if (!b()) {
            l(j0_2.a(2, 2, l0_2.l));
            return l0_2.l;
        }
        if (!params.hasProducts()) {
            l(j0_2.a(4, 2, l0_2.f));
            return l0_2.f;
        }
        mHandler.post(() -> mPurchasesListener.onPurchasesUpdated(l0_2.e, null));
        m(j0_2.c(2));
        return l0_2.k;
    }

    /** Queries the details of products: each product asked for, with no price on sale. */
    public void d(Object params, p_2 listener) {
        if (!b()) {
            post(() -> listener.b(l0_2.l, new ArrayList()));
            return;
        }
        if (!(params instanceof QueryProductDetailsParams)) {
            post(() -> listener.b(new i_2(5, "Product list must be set."), new ArrayList()));
            return;
        }
        ArrayList details = new ArrayList();
        for (Object product : ((QueryProductDetailsParams) params).products()) {
            t_2 asked = (t_2) product;
            // Each subscription gets one offer whose token is its id plus ":base" (product "gold"
            // gives "gold:base") and whose pricing phases are empty, so no price is shown. The
            // library's offers come from Play with their phases.
            List offers = "subs".equals(asked.b)
                    ? Collections.singletonList(new n_2(asked.a + ":base", Collections.emptyList())) : null;
            details.add(new o_2(asked.a, asked.b, offers, null));
        }
        post(() -> listener.b(l0_2.k, details));
    }

    /** Queries the older sku details: each sku asked for, with no price. */
    public void f(SkuDetailsParams params, y_2 listener) {
        if (!b()) {
            post(() -> listener.a(l0_2.l, new ArrayList()));
            return;
        }
        ArrayList details = new ArrayList();
        try {
            for (Object sku : params.skuList()) {
                // Each sku becomes JSON with only productId and type, such as
                // {"productId":"x","type":"inapp"}. The library's sku details also carry a price
                // and a title from Play.
                details.add(new w_2(new JSONObject().put("productId", sku).put("type", params.skuType()).toString()));
            }
        } catch (JSONException e) {
            post(() -> listener.a(l0_2.j, new ArrayList()));
            return;
        }
        post(() -> listener.a(l0_2.k, details));
    }

    /** Queries the purchases of that type that the user owns: none are had here. */
    public void j(String productType, r_2 listener) {
        i_2 result = b() ? l0_2.k : l0_2.l;
        post(() -> listener.a(result, new ArrayList()));
    }

    /** Runs a service call off the main thread; onTimeout runs on the handler if it takes longer than timeoutMillis. */
    public Future k(Callable call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (B == null) {
            B = Executors.newSingleThreadExecutor();
        }
        try {
            Future future = B.submit(call);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMillis);
            return future;
        } catch (Exception e) {
            Log.w("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    /** The handler that the client's answers come on. */
    public Handler g() {
        return mHandler;
    }

    /** The result of a service call that could not run. */
    public i_2 i() {
        return a == 0 || a == 3 ? l0_2.l : l0_2.j;
    }

    /** Logs a failed call. */
    public void l(j0_2 entry) {
        Log.w("BillingClient", String.valueOf(entry));
    }

    /** Logs a successful call. */
    public void m(j0_2 entry) {
        Log.v("BillingClient", String.valueOf(entry));
    }

    private void post(Runnable answer) {
        mHandler.post(answer);
    }
}
