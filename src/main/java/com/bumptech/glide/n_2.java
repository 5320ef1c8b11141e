package com.bumptech.glide;

import app.core.CompositeHandler;

import billing.BillingHelper;

/**
 * A runnable of the app's that R8 filed under Glide's name. Kind 10: the billing helper (b) asks for the
 * purchases that the user owns, one-time ones and, where the service has them, subscriptions; each answer goes
 * through CompositeHandler to BillingHelper.handlePurchases.
 */
public final class n_2 implements Runnable {
    public final int a;
    public final Object b;

    public n_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public void run() {
        if (a == 10) {
            BillingHelper helper = (BillingHelper) b;
            helper.billingClient.j("inapp", new CompositeHandler(this, 10));
            if (helper.billingClient.a("subscriptions").a == 0) {
                helper.billingClient.j("subs", new CompositeHandler(this, 10));
            }
        }
    }
}
