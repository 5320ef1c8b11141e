/*
 * Queries product details for lists of in-app and subscription skus, one product entry per sku
 * with its type. The in-app query runs whenever its list is non-empty and its answer replaces
 * inAppDetails through InAppPurchaseListener; the subscription query also needs a("subscriptions")
 * to return code 0, and its answer replaces subDetails through PurchaseCallbackHandler. Both
 * answers go to the same listener, so it may be called twice, once, or not at all.
 */
package billing;

import com.android.billingclient.api.p_2;
import com.android.billingclient.api.s_2;

import app.core.CompositeHandler;

import java.util.ArrayList;
import java.util.List;

import app.launcher.shared.CustomIconManager;

public final class QueryProductsTask implements Runnable {
    public final BillingHelper billingManager;
    public final p_2 listener;
    public final List inAppSkus;
    public final List subSkus;

    /**
     * Argument order: in-app skus first, subscription skus last, with the listener between them.
     */
    public QueryProductsTask(BillingHelper billingManager, ArrayList arrayList, p_2 productListener, ArrayList arrayList2) {
        this.billingManager = billingManager;
        this.inAppSkus = arrayList;
        this.listener = productListener;
        this.subSkus = arrayList2;
    }

    @Override
    public final void run() {
        ArrayList arrayList = new ArrayList();
        List list = this.inAppSkus;
        if (!list.isEmpty()) {

            for (int i = 0; i < list.size(); i++) {
                s_2 productBuilder = new s_2(0);
                productBuilder.c = "inapp";
                productBuilder.b_3 = (String) list.get(i);
                arrayList.add(productBuilder.a());
            }

            CustomIconManager customIconManager = new CustomIconManager(1);
            customIconManager.setProducts(arrayList);
            CompositeHandler compositeHandler = new CompositeHandler(customIconManager);
            this.billingManager.billingClient.d(compositeHandler, new InAppPurchaseListener(this));
        }
        ArrayList arrayList2 = new ArrayList();
        List list2 = this.subSkus;
        // When this check fails or the list is empty, subDetails keeps its previous contents.
        if (!list2.isEmpty() && this.billingManager.billingClient.a("subscriptions").a == 0) {

            for (int i2 = 0; i2 < list2.size(); i2++) {
                s_2 builder = new s_2(0);
                builder.c = "subs";
                builder.b_3 = (String) list2.get(i2);
                arrayList2.add(builder.a());
            }

            CustomIconManager customIconManager = new CustomIconManager(1);
            customIconManager.setProducts(arrayList2);
            CompositeHandler compositeHandler2 = new CompositeHandler(customIconManager);
            this.billingManager.billingClient.d(compositeHandler2, new PurchaseCallbackHandler(this));
        }
    }
}
