package com.bumptech.glide;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.i_2;

import billing.BillingHelper;

/**
 * The billing helper's setup listener (an app lambda that R8 filed under Glide's name): once the client is
 * connected, the helper is marked connected and the waiting runnable runs; when the service goes away, it is
 * marked disconnected, so the next request connects again.
 */
public final class o_2 implements BillingClientStateListener {
    public final BillingHelper a;
    public final Runnable c;

    public o_2(BillingHelper helper, Runnable runnable) {
        this.a = helper;
        this.c = runnable;
    }

    @Override
    public void b(i_2 result) {
        // A failed setup leaves isServiceConnected as it was and drops the runnable, so the
        // waiting request never runs.
        if (result.a == 0) {
            a.isServiceConnected = true;
            // Null means connect with no follow-up request.
            if (c != null) {
                c.run();
            }
        }
    }

    @Override
    public void a() {
        a.isServiceConnected = false;
    }
}
