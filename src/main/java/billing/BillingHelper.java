/*
 * Connects an activity to the Play billing service, checks purchases and holds the product details
 * that this package's purchase tasks read. The constructor builds the client with this helper as
 * its purchase listener and starts connecting at once. Purchase results go through handlePurchases
 * to processPurchases, which verifies each purchase, acknowledges new ones, stores it in purchases
 * and hands the whole list to the setup listener. The four detail lists are filled by the listener
 * classes under each list's own lock and read by PurchaseFlowTask. destroy ends the client and
 * clears the reference to it.
 */
package billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.g0;
import com.android.billingclient.api.i0_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j0_2;
import com.android.billingclient.api.l0_2;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.q0_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.t0;
import com.bumptech.glide.o_2;
import com.gn8.launcher.setting.LauncherPrefs;
import com.google.android.gms.internal.play_billing.zzb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import launcher.launcher.note.R;

import listeners.AcknowledgeListener;

import org.json.JSONObject;

import themefile.ThemeFileUtils;

public final class BillingHelper implements PurchasesUpdatedListener {
    public final Activity activity;
    /**
     * Told each time processPurchases finishes with a zero code, and given the full purchases
     * list.
     */
    public final BillingSetupListener billingUpdatesListener;
    /**
     * Null after destroy; handlePurchases checks for that, while the task classes in this package
     * dereference it directly.
     */
    public com.android.billingclient.api.b billingClient;
    /**
     * In-app product details, replaced whole by InAppPurchaseListener; PurchaseFlowTask matches
     * its sku against them.
     */
    public final ArrayList inAppDetails;
    /**
     * Subscription product details, replaced whole by PurchaseCallbackHandler.b and searched by
     * PurchaseFlowTask.
     */
    public final ArrayList subDetails;
    /**
     * Filled by SkuDetailsListener when its task's type is "inapp"; PurchaseFlowTask searches it
     * only when subPurchases is empty.
     */
    public final ArrayList inAppPurchases;
    /**
     * Filled by SkuDetailsListener for "subs" queries; PurchaseFlowTask's fallback path searches
     * it first.
     */
    public final ArrayList subPurchases;
    /**
     * Every purchase that passed verification, appended by processPurchases and never cleared in
     * this class; handlePurchases grants prime status only to entries found here.
     */
    public final ArrayList purchases = new ArrayList();
    public boolean isServiceConnected;
    /**
     * When true, handlePurchases reports the prime status with toasts after storing purchases.
     */
    public boolean showToast;

    public BillingHelper(Activity activity, BillingSetupListener billingSetupListener) {
        new ArrayList();
        this.inAppDetails = new ArrayList();
        this.subDetails = new ArrayList();
        this.inAppPurchases = new ArrayList();
        this.subPurchases = new ArrayList();
        this.activity = activity;
        this.billingUpdatesListener = billingSetupListener;
        com.android.billingclient.api.k_2 clientParams = new com.android.billingclient.api.k_2(0);
        // The fields are already assigned when this throws, but no client is created and no
        // connection is started.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // The helper itself is the PurchasesUpdatedListener handed to the client.
        this.billingClient = new com.android.billingclient.api.b(clientParams, activity, this);
        // Connecting starts at construction; the runnable goes to the setup listener that
        // startServiceConnection creates.
        startServiceConnection(new com.facebook.ads.ActionRunnable(this, 8));
    }

    /**
     * Does nothing after destroy, when the client is null, or on a non-zero code. Toasts
     * appear only when showToast is set and activity is non-null.
     */
    public static void handlePurchases(BillingHelper billingHelper, i_2 billingResult, List list) {
        boolean noPrime = true;
        // A non-zero code stops here, so nothing is verified, stored or toasted.
        if (billingHelper.billingClient == null || billingResult.a != 0) {
            int responseCode = billingResult.a;
            return;
        }
        // Runs before the toast loop, so purchases and the setup listener are updated first and
        // the loop below can test membership in purchases.
        billingHelper.processPurchases(billingResult, list);
        if (billingHelper.showToast) {
            Activity activity = billingHelper.activity;
            if (activity != null) {
                int i = 0;
                while (i < list.size()) {
                    q_2 purchase = (q_2) list.get(i);
                    JSONObject json = purchase.c;
                    // Only verified purchases not in state 4 and acknowledged count; a missing
                    // "acknowledged" field reads as true and a missing "purchaseState" reads as 1.
                    if (billingHelper.purchases.contains(purchase) && !(4 == json.optInt("purchaseState", 1)) && json.optBoolean("acknowledged", true)) {
                        // The one-time key wins: it sets is_purchased and breaks, so later
                        // purchases in the list are not checked.
                        if (purchase.a().contains("note_8_launcher_prime_key_one_time_pay")) {
                            LauncherPrefs.putBoolean(activity, "is_purchased", true);
                            Toast.makeText(activity, R.string.prime_user, 1).show();
                            noPrime = false;
                            break;
                        } else if (purchase.a().contains("note_launcher_subs_per_year")) {
                            LauncherPrefs.putBoolean(activity, "is_sub_user", true);
                            Toast.makeText(activity, R.string.prime_user, 1).show();
                            noPrime = false;
                        }
                    }
                    i = i + 1;
                }
                // Shown only when no entry matched either key, which includes an empty list.
                if (noPrime) {
                    Toast.makeText(activity, R.string.prime_user_no_prime, 1).show();
                }
            }
        }
    }

    /** The purchases that a purchase flow made: they are handled as the owned ones are. */
    @Override
    public void onPurchasesUpdated(i_2 billingResult, List list) {
        handlePurchases(this, billingResult, list);
    }

    /** Runs the request now when connected, else once the connection is made. */
    public final void executeServiceRequest(Runnable runnable) {
        if (this.isServiceConnected) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    /**
     * Runs only while client.b() is true. Afterwards billingClient is null, so handlePurchases
     * returns early and startServiceConnection must not be called on this helper again.
     */
    public final void destroy() {
        com.android.billingclient.api.b client = this.billingClient;
        if (client != null && client.b()) {
            com.android.billingclient.api.b closingClient = this.billingClient;
            closingClient.getClass();
            closingClient.m(j0_2.c(12));
            try {
                // Each part of the client is released only if it exists, so a client whose bind
                // never completed can still be closed.
                if (closingClient.d != null) {
                    q0_2 receiverHolder = closingClient.d;
                    receiverHolder.d.b(receiverHolder.a);
                    receiverHolder.e.b(receiverHolder.a);
                }
                if (closingClient.h != null) {
                    i0_2 serviceConnection = closingClient.h;
                    // The connection's fields are reset under its own lock before unbinding.
                    synchronized (serviceConnection.a) {
                        serviceConnection.c = null;
                        serviceConnection.b = true;
                    }
                }
                // Unbinding needs both h and g; h is then cleared so the same connection is not
                // unbound again.
                if (closingClient.h != null && closingClient.g != null) {
                    zzb.zzj("BillingClient", "Unbinding from service.");
                    closingClient.e.unbindService(closingClient.h);
                    closingClient.h = null;
                }
                closingClient.g = null;
                ExecutorService executorService = closingClient.B;
                if (executorService != null) {
                    // shutdownNow interrupts running tasks and drops queued ones; the field is
                    // cleared so this executor is not used again.
                    executorService.shutdownNow();
                    closingClient.B = null;
                }
            } catch (Exception e) {
                // An exception is only logged; the finally block still marks the client closed.
                zzb.zzl("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // 3 is the state startServiceConnection rejects as already closed, so this client cannot
                // connect again.
                closingClient.a = 3;
            }
            // Cleared only when a close was attempted; if b() was false the client stays
            // referenced and is not closed.
            this.billingClient = null;
        }
    }

    /**
     * Verifies each purchase, requests acknowledgement for new ones and appends verified ones to
     * purchases, then notifies the setup listener; a non-zero code does nothing. A null list still
     * notifies the listener with what earlier calls stored.
     */
    public final void processPurchases(i_2 billingResult, List list) {
        if (billingResult.a == 0) {
            ArrayList arrayList = this.purchases;
            if (list != null) {

                for (q_2 purchase : (List<q_2>) list) {
                    boolean valid;
                    try {
                        String str = purchase.a;
                        String str2 = purchase.b;
                        // purchase.a and purchase.b go to verifyPurchase; an IOException is logged
                        // and counts as unverified, so the purchase is neither acknowledged nor
                        // stored.
                        valid = ThemeFileUtils.verifyPurchase(str, str2);
                    } catch (IOException e) {
                        Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                        valid = false;
                    }
                    if (valid) {
                        // Acknowledge purchases that are neither pending nor acknowledged yet
                        if (!(4 == purchase.c.optInt("purchaseState", 1)) && !purchase.c.optBoolean("acknowledged", true)) {

                            // Prefers "token" and falls back to "purchaseToken"; if neither exists
                            // optString yields an empty string, not null, which the isEmpty check
                            // below rejects.
                            String str = purchase.c.optString("token", purchase.c.optString("purchaseToken"));


                            com.android.billingclient.api.a_2 acknowledgeParams = new com.android.billingclient.api.a_2();
                            if (str == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            } else {

                                acknowledgeParams.b = str;
                                com.android.billingclient.api.b client = this.billingClient;
                                // With no client, acknowledgement is skipped but the purchase is
                                // still stored.
                                if (client != null) {
                                    AcknowledgeListener acknowledgeListener = new AcknowledgeListener();
                                    // Each failed check in this chain only logs a code through l()
                                    // and moves on.
                                    if (!client.b()) {
                                        client.l(j0_2.a(2, 3, l0_2.l));

                                    } else {
                                        if (TextUtils.isEmpty(acknowledgeParams.b)) {
                                            zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                                            client.l(j0_2.a(26, 3, l0_2.i));
                                        } else if (!client.n) {
                                            client.l(j0_2.a(27, 3, l0_2.b));
                                        } else if (client.k(new g0(client, acknowledgeParams, acknowledgeListener, 1), 30000L, new t0(0, client, acknowledgeListener), client.g()) == null) {
                                            client.l(j0_2.a(25, 3, client.i()));
                                        }

                                    }

                                }

                            }

                        }
                        purchase.toString();
                        // Stored whatever the acknowledgement outcome, since the request above may
                        // not have finished.
                        arrayList.add(purchase);
                    } else {
                        purchase.toString();
                    }
                }
            }
            // Receives the shared purchases list itself, not a copy, including purchases from
            // earlier calls.
            this.billingUpdatesListener.onPurchasesUpdated(arrayList);
        }
    }

    /**
     * Chooses by client state a: already connected, connecting (1), closed (3), or else binds the
     * billing service. Every path except a successful bind reports at once through
     * setupListener.b; a successful bind leaves setupListener inside the new i0_2 connection.
     */
    public final void startServiceConnection(Runnable runnable) {
        com.android.billingclient.api.b client = this.billingClient;
        o_2 setupListener = new o_2(this, runnable);
        i_2 result;
        // When b() is true the runnable is not run here; it reaches setupListener together with
        // result l0_2.k.
        if (client.b()) {
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            client.m(j0_2.c(6));
            result = l0_2.k;
        } else if (client.a == 1) {
            zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
            result = l0_2.d;
            client.l(j0_2.a(37, 6, result));
        } else if (client.a == 3) {
            zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            result = l0_2.l;
            client.l(j0_2.a(38, 6, result));
        } else {
            // State 1 is set before binding, so a second call during the bind takes the branch
            // above instead of binding twice.
            client.a = 1;
            zzb.zzj("BillingClient", "Starting in-app billing setup.");
            // The connection keeps setupListener, which is how the result reaches it after the
            // asynchronous bind.
            client.h = new i0_2(client, setupListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            int errorCode = 1;
            // Only the first resolved service is tried. No match gives code 41; a match outside
            // com.android.vending or with a null name gives 40; bindService returning false gives
            // 39; a null serviceInfo keeps code 1.
            List<ResolveInfo> queryIntentServices = client.e.getPackageManager().queryIntentServices(intent, 0);
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String str = serviceInfo.packageName;
                    String str2 = serviceInfo.name;
                    if ("com.android.vending".equals(str) && str2 != null) {
                        ComponentName componentName = new ComponentName(str, str2);
                        // The explicit component pins the bind to the service found above.
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", client.b);
                        if (client.e.bindService(intent2, client.h, 1)) {
                            zzb.zzj("BillingClient", "Service was bonded successfully.");
                            // Returns without calling setupListener.b; state a stays 1 here.
                            return;
                        }
                        zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                        errorCode = 39;
                    } else {
                        zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                        errorCode = 40;
                    }
                }
            } else {
                errorCode = 41;
            }
            // Resetting to 0 lets a later call try binding again.
            client.a = 0;
            zzb.zzj("BillingClient", "Billing service unavailable on device.");
            result = l0_2.c;
            client.l(j0_2.a(errorCode, 6, result));
        }
        setupListener.b(result);
    }
}
