package com.android.billingclient.api;

import com.gn8.ad.billing.PrimeActivity;

/**
 * A runnable that R8 filed under the billing library's name. Kind 2: shows the yearly price that the billing
 * client reported on the prime screen (a), as its saved price is shown.
 */
public final class a0_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;

    public a0_2(Object target, Object value, int kind) {
        this.a = target;
        this.b = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((PrimeActivity) a).yearSubTextView.setText("Yearly plan: " + b + "/year");
        }
    }
}
