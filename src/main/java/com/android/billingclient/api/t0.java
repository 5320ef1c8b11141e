package com.android.billingclient.api;

/**
 * A runnable that R8 filed under the billing library's name. Kind 0: a purchase's acknowledgement (b.k) took too
 * long, so its listener is told the timeout.
 */
public final class t0 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public t0(int kind, Object client, Object listener) {
        this.kind = kind;
        this.a = client;
        this.b = listener;
    }

    @Override
    public void run() {
        // Only kind 0 acts: the client call comes before the listener, and both get the same
        // result l0_2.m.
        if (kind == 0) {
            ((b) a).l(j0_2.a(24, 3, l0_2.m));
            ((AcknowledgePurchaseResponseListener) b).onAcknowledgePurchaseResponse(l0_2.m);
        }
    }
}
