/*
 * Callbacks from the billing helper; onPurchasesUpdated receives the accumulated verified
 * purchases.
 */
package billing;

import java.util.ArrayList;

public interface BillingSetupListener {
    void onBillingClientSetupFinished();

    void onPurchasesUpdated(ArrayList arrayList);
}
