package listeners;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.i_2;

/** Told how acknowledging a verified purchase (billing.BillingHelper.processPurchases) ended; it logs the result. */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    @Override
    public void onAcknowledgePurchaseResponse(i_2 result) {
        // This only logs the result, whatever it is; nothing else here acts on the
        // acknowledgement.
        Log.d("BillingManager", "acknowledge: " + result);
    }
}
