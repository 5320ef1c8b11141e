package androidx.browser.trusted;

import com.android.billingclient.api.w_2;
import com.gn8.ad.billing.PrimeActivity;

/**
 * A runnable of the app's that R8 filed under the browser library's name. Kind 7: shows the yearly price of a
 * sku (c) that the billing client reported on the prime screen (b).
 */
public final class d implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public d(int kind, Object target, Object value) {
        this.a = kind;
        this.b = target;
        this.c = value;
    }

    @Override
    public void run() {
        // Only kind 7 does anything. It sets text on a view, so it must run on the UI thread.
        if (a == 7) {
            ((PrimeActivity) b).yearSubTextView.setText("Yearly plan: " + ((w_2) c).b.optString("price") + "/year");
        }
    }
}
