/*
 * Handles two different callbacks, casting task to a different class in each: a() expects a
 * PurchaseFlowTask and b() a QueryProductsTask, so pairing either with the other task throws
 * ClassCastException. a() launches the purchase flow once the sku query answers; b() stores
 * subscription product details.
 */
package billing;

import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.i_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;

import java.util.ArrayList;

public final class PurchaseCallbackHandler implements p_2, y_2 {
    public final Runnable task;

    public PurchaseCallbackHandler(Runnable task) {
        this.task = task;
    }

    @Override
    public void a(i_2 billingResult, ArrayList list){
        int i = billingResult.a;
        PurchaseFlowTask purchaseFlowTask = (PurchaseFlowTask) this.task;
        // Launches only when the code is 0 and the first entry's a() equals the task's sku; an
        // empty list or a different first entry goes straight to the failure broadcast.
        if (i == 0 && list != null && list.size() > 0 && TextUtils.equals(purchaseFlowTask.sku, ((w_2) list.get(0)).a())) {

            com.android.billingclient.api.c_2 flowParams = new com.android.billingclient.api.c_2();
            ArrayList arrayList = new ArrayList();
            arrayList.add(list.get(0));
            flowParams.b = arrayList;

            // Code 0 ends here; a non-zero launch result also sends the broadcast.
            if (purchaseFlowTask.billingManager.billingClient.c(purchaseFlowTask.billingManager.activity, flowParams.c()).a == 0) {
                return;
            }
        }
        Intent intent = new Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT").setPackage("launcher.launcher.note");
        purchaseFlowTask.billingManager.activity.sendBroadcast(intent);
    }

    @Override
    public void b(i_2 billingResult, ArrayList purchases){
        int i = billingResult.a;
        purchases.size();
        // Cleared and refilled under the list's own lock, even when the answer is empty or failed,
        // unlike SkuDetailsListener which keeps its cache then.
        synchronized (((QueryProductsTask) this.task).billingManager.subDetails) {
            ((QueryProductsTask) this.task).billingManager.subDetails.clear();
            ((QueryProductsTask) this.task).billingManager.subDetails.addAll(purchases);
        }
        ((QueryProductsTask) this.task).listener.b(billingResult, purchases);
    }
}
