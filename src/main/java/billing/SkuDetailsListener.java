/*
 * Receives the sku-details answer for a QuerySubsTask, passes it to the task's listener, then
 * caches it by the task's type.
 */
package billing;

import analytics.AnalyticsLogger;

import android.text.TextUtils;

import com.android.billingclient.api.i_2;
import com.android.billingclient.api.y_2;

import java.util.ArrayList;

public final class SkuDetailsListener implements y_2 {
    public final QuerySubsTask task;

    public SkuDetailsListener(QuerySubsTask task) {
        this.task = task;
    }

    @Override
    public final void a(i_2 billingResult, ArrayList skuDetailsList) {
        int i = billingResult.a;
        // The listener is called before the cache is replaced, so it still sees the old contents
        // of inAppPurchases or subPurchases.
        this.task.listener.a(billingResult, skuDetailsList);
        // A failed or empty answer leaves the cache as it was; a type other than "inapp" or "subs"
        // caches nothing.
        if (AnalyticsLogger.isNotEmpty(skuDetailsList)) {
            if (TextUtils.equals(this.task.skuType, "inapp")) {
                synchronized (this.task.billingManager.inAppPurchases) {
                    this.task.billingManager.inAppPurchases.clear();
                    this.task.billingManager.inAppPurchases.addAll(skuDetailsList);
                }
            } else if (TextUtils.equals(this.task.skuType, "subs")) {
                synchronized (this.task.billingManager.subPurchases) {
                    this.task.billingManager.subPurchases.clear();
                    this.task.billingManager.subPurchases.addAll(skuDetailsList);
                }
            }
        }
    }
}
