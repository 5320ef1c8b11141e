/*
 * Starts a purchase flow for one sku, choosing its path by whether a("fff") returns code 0. On
 * that path it uses the product-detail lists, querying the product first when both are empty and
 * leaving the launch to the query callback; otherwise it matches the sku in the list of its type,
 * builds flow parameters and launches. On the other path it searches the sku-detail caches,
 * launching on a match and otherwise querying the sku through PurchaseCallbackHandler. A failed
 * launch sends the purchase-fail broadcast to the app's own package.
 */
package billing;

import analytics.AnalyticsLogger;

import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.o_2;
import com.android.billingclient.api.s_2;
import com.android.billingclient.api.w_2;
import com.android.billingclient.api.x_2;

import app.core.CallbackTask;
import app.core.CompositeHandler;

import java.util.ArrayList;

import app.launcher.shared.CustomIconManager;

public final class PurchaseFlowTask implements Runnable {
    public final BillingHelper billingManager;
    /**
     * Compared with field c of product details, or with a() of the sku-detail cache entries.
     */
    public final String sku;
    /**
     * Only "inapp" counts as in-app on the product-details path, so any other value, null
     * included, selects subscriptions there; the query fallback rejects null.
     */
    public final String skuType;

    public PurchaseFlowTask(BillingHelper billingManager, String sku, String skuType) {
        this.billingManager = billingManager;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public final void run() {

        com.android.billingclient.api.c_2 build = new com.android.billingclient.api.c_2();
        // Feature supported: launch with product details, otherwise fall back to SKU details
        if (this.billingManager.billingClient.a("fff").a == 0) {
            // A query is made only when both lists are empty; if only the other type's list is
            // filled, the search below finds nothing.
            if (this.billingManager.inAppDetails.isEmpty() && this.billingManager.subDetails.isEmpty()) {
                ArrayList arrayList = new ArrayList();

                s_2 builder = new s_2(0);
                // Any type other than "inapp" is queried as "subs".
                builder.c = TextUtils.equals("inapp", this.skuType) ? "inapp" : "subs";
                builder.b_3 = this.sku;

                arrayList.add(builder.a());

                CustomIconManager customIconManager = new CustomIconManager(1);
                customIconManager.setProducts(arrayList);

                CompositeHandler compositeHandler = new CompositeHandler(customIconManager);

                // Launching is left to the callback passed to d(), built from this task and build,
                // so run returns here without any broadcast.
                this.billingManager.billingClient.d(compositeHandler, new x_2(7, this, build));
                return;
            }
            int size;
            if (TextUtils.equals(this.skuType, "inapp")) {
                // The first entry whose c equals sku is used; with no match build.a stays unset
                // and the launch below still runs, so only its result code decides whether the
                // failure broadcast is sent.
                for (size = 0; size < this.billingManager.inAppDetails.size(); size++) {
                    if (!TextUtils.equals(this.sku, ((o_2) this.billingManager.inAppDetails.get(size)).c)) {
                        continue;
                    } else {
                        o_2 productDetails = (o_2) this.billingManager.inAppDetails.get(size);


                        ArrayList list = new ArrayList();
                        CallbackTask callbackTask = new CallbackTask();
                        callbackTask.setProductDetails(productDetails);
                        productDetails.toString();


                        Object params = callbackTask.buildParams();
                        list.add(params);

                        // build.a gets a new list holding the one set of parameters.
                        build.a = new ArrayList(list);
                        break;
                    }
                }
            } else {
                for (size = 0; size < this.billingManager.subDetails.size(); size++) {
                    if (!TextUtils.equals(this.sku, ((o_2) this.billingManager.subDetails.get(size)).c)) {
                        continue;
                    } else {
                        o_2 productDetails = (o_2) this.billingManager.subDetails.get(size);
                        ArrayList list = new ArrayList();


                        CallbackTask callbackTask = new CallbackTask();
                        callbackTask.setProductDetails(productDetails);
                        // Only the first entry of h supplies the offer token; when isNotEmpty
                        // reports h empty, owner is left unset.
                        if (AnalyticsLogger.isNotEmpty(productDetails.h)) {
                            com.android.billingclient.api.n_2 detailsCopy = (com.android.billingclient.api.n_2) productDetails.h.get(0);
                            String offerToken = detailsCopy.a;
                            // An empty token throws out of run instead of launching or
                            // broadcasting.
                            if (TextUtils.isEmpty(offerToken)) {
                                throw new IllegalArgumentException("offerToken can not be empty");
                            }
                            callbackTask.owner = offerToken;
                        }
                        productDetails.toString();


                        Object params = callbackTask.buildParams();
                        list.add(params);

                        build.a = new ArrayList(list);
                        break;
                    }

                }
            }
            // Only code 0 returns quietly; any other code falls through to the failure broadcast.
            if (this.billingManager.billingClient.c(this.billingManager.activity, build.c()).a == 0) {
                return;
            }
            // setPackage limits the broadcast to the app's own package.
            Intent intent = new Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT").setPackage("launcher.launcher.note");
            this.billingManager.activity.sendBroadcast(intent);
        } else {
            int size;
            // subPurchases is searched whenever it is non-empty, even for an in-app sku;
            // inAppPurchases is searched only when subPurchases is empty. size serves as a found
            // flag, 1 on a match and 0 otherwise.
            if (this.billingManager.subPurchases.size() > 0) {
                ArrayList arrayList2 = this.billingManager.subPurchases;
                synchronized (arrayList2) {
                    int i = 0;
                    size = 0;
                    while (i < this.billingManager.subPurchases.size()) {
                        if (!TextUtils.equals(this.sku, ((w_2) this.billingManager.subPurchases.get(i)).a())) {
                            ++i;
                            continue;
                        }
                        w_2 skuDetails = (w_2) this.billingManager.subPurchases.get(i);
                        ArrayList list = new ArrayList();
                        list.add(skuDetails);
                        build.b = list;
                        size = 1;
                        break;
                    }
                }
            } else if (this.billingManager.inAppPurchases.size() > 0) {
                synchronized (this.billingManager.inAppPurchases) {
                    int i = 0;
                    while (true) {
                        if (i < this.billingManager.inAppPurchases.size()) {
                            if (!TextUtils.equals(this.sku, ((w_2) this.billingManager.inAppPurchases.get(i)).a())) {
                                ++i;
                            } else {
                                w_2 skuDetails = (w_2) this.billingManager.inAppPurchases.get(i);
                                ArrayList list = new ArrayList();
                                list.add(skuDetails);
                                build.b = list;
                                size = 1;
                                break;
                            }
                        } else {
                            size = 0;
                            break;
                        }
                    }
                }
            } else {
                size = 0;
            }
            // A match launches directly; no match falls back to a details query, whose answer
            // PurchaseCallbackHandler.a uses to launch or broadcast failure.
            if (size != 0) {
                if (this.billingManager.billingClient.c(this.billingManager.activity, build.c()).a == 0) {
                    return;
                }
                Intent intent2 = new Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT").setPackage("launcher.launcher.note");
                this.billingManager.activity.sendBroadcast(intent2);
            } else {
                ArrayList skuDetails = new ArrayList();
                skuDetails.add(this.sku);
                ArrayList arrayList = new ArrayList(skuDetails);
                PurchaseCallbackHandler callbackHandler = new PurchaseCallbackHandler(this);
                String str = this.skuType;
                com.android.billingclient.api.b billingClient = this.billingManager.billingClient;
                // The type is checked only on this query path, so a null skuType throws here but
                // not on the cached paths.
                if (str == null) {
                    throw new IllegalArgumentException("SKU type must be set");
                } else {
                    x_2 queryParams = new x_2(0);
                    queryParams.b = str;
                    queryParams.c = arrayList;
                    billingClient.f(queryParams, callbackHandler);
                }
            }
        }
    }
}
