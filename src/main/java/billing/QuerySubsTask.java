/*
 * Queries sku details for the given skus with the type fixed to "subs" and hands the answer to
 * SkuDetailsListener, which forwards it to listener and caches it in subPurchases. The skus are
 * copied when run executes, so the query sees the list as it was then.
 */
package billing;

import com.android.billingclient.api.x_2;
import com.android.billingclient.api.y_2;

import java.util.ArrayList;
import java.util.List;

public final class QuerySubsTask implements Runnable {
    public final BillingHelper billingManager;
    public final y_2 listener;
    public final List skus;
    public final String skuType;

    public QuerySubsTask(BillingHelper billingHelper, ArrayList arrayList, y_2 skuListener) {
        this.billingManager = billingHelper;
        this.skus = arrayList;
        this.skuType = "subs";
        this.listener = skuListener;
    }

    @Override
    public final void run() {
        ArrayList arrayList = new ArrayList(this.skus);
        com.android.billingclient.api.b billingClient = this.billingManager.billingClient;
        String str = this.skuType;
        // skuType is always "subs" from the constructor, so this never throws here.
        if (str == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        x_2 queryParams = new x_2(0);
        queryParams.b = str;
        queryParams.c = arrayList;
        billingClient.f(queryParams, new SkuDetailsListener(this));
    }
}
