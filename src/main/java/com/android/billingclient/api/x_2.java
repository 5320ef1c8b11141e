package com.android.billingclient.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import billing.PurchaseFlowTask;

/**
 * The billing library's sku query params, which R8 merged with an app lambda. Kind 0: the query's params (b the
 * skus' type, c the skus). Kind 7: the answer of the product query that a PurchaseFlowTask (a) sends when it has
 * no product cached; the products found go into the BillingHelper's cache of that type and the task runs again,
 * now launching the flow. No product found ends in the purchase-failed broadcast.
 */
public final class x_2 implements SkuDetailsParams, p_2 {
    public final int kind;
    public final Object a;
    public final Object d;
    public String b;
    public ArrayList c;

    public x_2(int kind) {
        this(kind, null, null);
    }

    public x_2(int kind, Object target, Object params) {
        this.kind = kind;
        this.a = target;
        this.d = params;
    }

    @Override
    public String skuType() {
        return b;
    }

    @Override
    public List skuList() {
        return c;
    }

    @Override
    public void b(i_2 result, ArrayList productDetails) {
        PurchaseFlowTask task = (PurchaseFlowTask) a;
        // A nonzero response code, a null list or an empty list all end in the broadcast below;
        // the task is not rerun, so an empty answer cannot loop.
        if (result.a == 0 && productDetails != null && !productDetails.isEmpty()) {
            // Any skuType other than "inapp" goes to the subscription cache.
            ArrayList cache = TextUtils.equals(task.skuType, "inapp") ? task.billingManager.inAppDetails : task.billingManager.subDetails;
            // Cleared and refilled under the cache's own lock, so readers that lock it see the old
            // list or the new one, not a mix.
            synchronized (cache) {
                cache.clear();
                cache.addAll(productDetails);
            }
            // Rerun only after the cache is filled, so the task now finds the product.
            task.run();
            return;
        }
        task.billingManager.activity.sendBroadcast(new android.content.Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT").setPackage("launcher.launcher.note"));
    }
}
