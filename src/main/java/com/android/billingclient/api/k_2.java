package com.android.billingclient.api;

/**
 * A small holder that R8 filed under the billing library's name. Kind 0: the params that billing.BillingHelper
 * makes its billing client with (the client takes none of them here).
 */
public final class k_2 {
    public final int kind;

    /**
     * Holds only its kind; nothing else is kept.
     */
    public k_2(int kind) {
        this.kind = kind;
    }
}
