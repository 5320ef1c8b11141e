/*
 * Receives the in-app product details answer from QueryProductsTask and replaces the helper's
 * inAppDetails with it under that list's lock, even when the answer is empty or failed, then
 * forwards the answer to the task's listener.
 */
package billing;

import com.android.billingclient.api.i_2;
import com.android.billingclient.api.p_2;

import java.util.ArrayList;

public final class InAppPurchaseListener implements p_2 {
    public final QueryProductsTask skuQueryTask;

    public InAppPurchaseListener(QueryProductsTask skuQueryTask) {
        this.skuQueryTask = skuQueryTask;
    }

    @Override
    public final void b(i_2 billingResult, ArrayList purchases) {
        int responseCode = billingResult.a;
        purchases.size();
        synchronized (this.skuQueryTask.billingManager.inAppDetails) {
            this.skuQueryTask.billingManager.inAppDetails.clear();
            this.skuQueryTask.billingManager.inAppDetails.addAll(purchases);
        }
        this.skuQueryTask.listener.b(billingResult, purchases);
    }
}
