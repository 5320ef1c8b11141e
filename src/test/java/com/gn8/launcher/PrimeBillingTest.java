/*
 * Drives the launcher's prime and billing code under Robolectric. Helpers register the Play Store
 * billing service, run the main looper, read launcher preferences and open the prime screen
 * through the settings. Most tests either let a launcher start connect to that service, or call
 * the billing callbacks and PurchaseFlowTask directly with hand-built q_2, o_2 and w_2 values.
 * They then check the prime flags in preferences, the prime screen's texts and dialogs, and what
 * is kept for the next opening. Main-looper work stays queued until idle() or idleFor runs it, so
 * each step that posts work is followed by one before its results are asserted.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.i_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.w_2;
import com.gn8.ad.billing.PrimeActivity;
import com.gn8.ad.billing.PrimeActivityNew;
import com.gn8.ad.billing.UpgradePrimeDialogActivity;
import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.setting.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import billing.BillingHelper;
import billing.BillingSetupListener;
import billing.PurchaseFlowTask;
import launcher.launcher.note.R;
import store.IconOverrideStore;

/** Prime and billing against the billing stand-in: nothing is ever paid, and no purchase verifies. */
@RunWith(RobolectricTestRunner.class)
public class PrimeBillingTest {
    /**
     * Application context, fetched again in setUp for each test; installPlayBilling changes its
     * package manager and pref reads its preferences.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /** The Play Store's billing service, as the device would list it. */
    private void installPlayBilling() {
        // A service entry under the store package, matched to the bind intent; only tests that
        // call this see the helper connect, as the two start tests below compare.
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "com.android.vending";
        service.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), service);
    }

    private static void idle() {
        // Runs every task already due on the paused main looper; callbacks that the billing code
        // posts do not run until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean pref(String key) {
        // Defaults to false, so a missing key and a stored false read the same here.
        return LauncherPrefs.getBooleanCustomDefault(context, key, false);
    }

    @Test
    public void theLauncherStartConnectsBillingAndRestoresNoPurchase() {
        installPlayBilling();
        Launcher launcher = LauncherTest.startLauncher();
        // The start's billing connection and its purchase restore are posted to the main looper,
        // so they have happened only after this idle.
        idle();
        assertTrue(launcher.mBillingHelper.isServiceConnected);
        assertFalse(launcher.mIsPrimeUser);
        assertFalse(pref("is_purchased"));
        assertFalse(pref("is_sub_user"));
        // pref reads false for an absent key too, so this contains check is what shows that the
        // restore wrote the sub flag into the IconOverrideStore preference file.
        assertTrue(context.getSharedPreferences(IconOverrideStore.getPrefsName(context), 0).contains("is_sub_user"));
    }

    @Test
    public void withoutPlayBillingTheStartStaysDisconnected() {
        Launcher launcher = LauncherTest.startLauncher();
        idle();
        assertFalse(launcher.mBillingHelper.isServiceConnected);
        // With no billing service the flag is never written, which is the difference from the
        // connected start above.
        assertFalse(context.getSharedPreferences(IconOverrideStore.getPrefsName(context), 0).contains("is_sub_user"));
    }

    @Test
    public void aPurchaseThatIsNotSignedByTheAppsKeyIsRefused() throws Exception {
        installPlayBilling();
        Launcher launcher = LauncherTest.startLauncher();
        idle();
        // The JSON names the one-time prime product as bought and unacknowledged; the second
        // argument is the one that the test expects verification to reject.
        q_2 purchase = new q_2("{\"productId\":\"note_8_launcher_prime_key_one_time_pay\",\"purchaseToken\":\"t\","
                + "\"purchaseState\":1,\"acknowledged\":false}", "c2lnbmF0dXJl");
        // singletonList is immutable, so it is copied into an ArrayList; the helper's own
        // onPurchasesUpdated gets the list directly, so no billing flow is needed.
        launcher.mBillingHelper.onPurchasesUpdated(new i_2(0, ""), new ArrayList<>(Collections.singletonList(purchase)));
        idle();
        // Nothing is kept, the prime state stays off and neither purchase flag is written true.
        assertTrue(launcher.mBillingHelper.purchases.isEmpty());
        assertFalse(launcher.mIsPrimeUser);
        assertFalse(pref("is_purchased"));
        assertFalse(pref("is_sub_user"));
    }

    /** The prime screen as the settings' prime entry opens it: PrimeActivity hands on to PrimeActivityNew. */
    private PrimeActivityNew openPrimeFromTheSettings() {
        // Goes from the launcher through the settings' prime entry, so the route a user taps is
        // covered, including PrimeActivity starting PrimeActivityNew in turn.
        SettingsActivity settings = SettingsTest.openSettings(LauncherTest.startLauncher());
        SettingsTest.click(SettingsTest.page(settings), "pref_prime");
        Intent intent = SettingsTest.nextStarted(settings);
        assertEquals(PrimeActivity.class.getName(), intent.getComponent().getClassName());
        // PrimeActivity is set up only so that it starts the next screen; that started intent is
        // taken from the application's queue, not the settings activity's.
        Robolectric.buildActivity(PrimeActivity.class, intent).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrimeActivityNew.class.getName(), next.getComponent().getClassName());
        PrimeActivityNew prime = Robolectric.buildActivity(PrimeActivityNew.class, next).setup().get();
        // Runs the main-looper tasks due within the next 200 ms, so the prime screen's billing
        // connection and product queries have answered before the caller looks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        return prime;
    }

    @Test
    public void theSettingsPrimeEntryOpensThePrimeScreenWhichQueriesItsProductsAndAFlowEndsUnpaid() {
        installPlayBilling();
        PrimeActivityNew prime = openPrimeFromTheSettings();
        RecyclerView carousel = prime.binding.recyclerView;
        assertEquals(7, carousel.getAdapter().getItemCount());
        BillingHelper helper = prime.billingManager;
        // By now the screen has connected and filled both product lists; the first entry of each
        // list matches the one-time and the yearly product.
        assertTrue(helper.isServiceConnected);
        assertEquals("note_8_launcher_prime_key_one_time_pay", ((o_2) helper.inAppDetails.get(0)).c);
        assertEquals("note_launcher_subs_per_year", ((o_2) helper.subDetails.get(0)).c);
        // Before any price callback, the yearly label holds the prime_year_sub resource text.
        assertEquals(prime.getString(R.string.prime_year_sub), prime.yearSubTextView.getText().toString());

        // Runs the flow for the cached one-time product on this thread; the idle after it delivers
        // whatever the billing client posts back.
        new PurchaseFlowTask(helper, "note_8_launcher_prime_key_one_time_pay", "inapp").run();
        idle();
        // A failed flow would broadcast this action, so its absence, together with the empty
        // purchases and the false flag, means the flow ended without failing and without a
        // purchase.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertFalse("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT".equals(sent.getAction()));
        }
        assertTrue(helper.purchases.isEmpty());
        assertFalse(pref("is_purchased"));

        // a product that the shop doesn't have cached is asked for first; the stand-in answers it, and the flow runs
        helper.inAppDetails.clear();
        // With both caches emptied, the flow must query the subscription first; subDetails being
        // filled again after the idle shows that the query ran.
        helper.subDetails.clear();
        new PurchaseFlowTask(helper, "note_launcher_subs_per_year", "subs").run();
        idle();
        assertEquals("note_launcher_subs_per_year", ((o_2) helper.subDetails.get(0)).c);
        // Even so, no purchase comes back, so the sub flag stays false.
        assertFalse(pref("is_sub_user"));
    }

    @Test
    public void theButtonsShowThatTheUserIsPrimeAFailedFlowShowsTheFailureDialogAndCloseCloses() {
        installPlayBilling();
        PrimeActivityNew prime = openPrimeFromTheSettings();
        // OsUtil.isPrimeUser answers true as the first commit has it, so a button only says so
        prime.oneTimeBuyContainer.performClick();
        // Because the user counts as prime, the tap only toasts prime_user, and no loading dialog
        // is shown.
        assertEquals(prime.getString(R.string.prime_user), ShadowToast.getTextOfLatestToast());
        assertNull(prime.getLoadingDialog());

        // a product that the shop didn't list can't be bought: the flow fails and the screen says so
        new PurchaseFlowTask(prime.billingManager, "note_launcher_subs_per_month", "subs").run();
        idle();
        // The failure dialog carries its body text under android.R.id.message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(prime.getString(R.string.prime_fail_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(pref("is_sub_user"));

        // The close view finishes the screen directly; no dialog or purchase state is involved.
        prime.findViewById(R.id.close).performClick();
        assertTrue(prime.isFinishing());
    }

    @Test
    public void verifiedPurchasesMakeThePrimeStateAndASubscriptionLastsWhileItIsOwned() throws Exception {
        // No billing service is installed here; the test calls the helper's BillingSetupListener
        // itself, feeding it lists from purchases().
        Launcher launcher = LauncherTest.startLauncher();
        BillingSetupListener restore = launcher.mBillingHelper.billingUpdatesListener;
        // A yearly subscription alone makes the user prime and sets is_sub_user, while
        // is_purchased, the one-time flag, stays false.
        restore.onPurchasesUpdated(purchases("note_launcher_subs_per_year"));
        assertTrue(launcher.mIsPrimeUser);
        assertTrue(pref("is_sub_user"));
        assertFalse(pref("is_purchased"));
        // An empty list means the subscription is no longer owned, so the sub flag is cleared;
        // this is what makes it last only while owned.
        restore.onPurchasesUpdated(purchases());
        assertFalse(pref("is_sub_user"));

        // the prime screen's own listener: a subscription listed first doesn't hide a one-time purchase after it
        PrimeActivityNew prime = Robolectric.buildActivity(PrimeActivityNew.class).setup().get();
        // Both products come in one list with the subscription first; both flags end true, and the
        // prime_user toast is shown.
        prime.onPurchasesUpdated(purchases("note_launcher_subs_per_year", "note_8_launcher_prime_key_one_time_pay"));
        assertTrue(pref("is_sub_user"));
        assertTrue(pref("is_purchased"));
        assertEquals(prime.getString(R.string.prime_user), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theYearlyPriceThatTheClientReportsShowsAndIsKeptForTheNextOpening() throws Exception {
        // A fresh prime screen with no service installed, so only the callbacks that the test
        // calls set its prices.
        PrimeActivityNew prime = Robolectric.buildActivity(PrimeActivityNew.class).setup().get();
        // Passes two o_2 values, the one-time product and the yearly subscription; the latter
        // holds one n_2 that carries a single m_2 with the price string.
        prime.b(new i_2(0, ""), new ArrayList<>(Arrays.asList(new o_2("note_8_launcher_prime_key_one_time_pay", "inapp", null, null),
                new o_2("note_launcher_subs_per_year", "subs", Collections.singletonList(
                        new n_2("offer", Collections.singletonList(new m_2("$9.99")))), null))));
        idle();
        // The reported price is put into the yearly pattern: $9.99 gives "Yearly plan:
        // $9.99/year".
        assertEquals("Yearly plan: $9.99/year", prime.yearSubTextView.getText().toString());
        // the older sku query reports it in its JSON
        prime.a(new i_2(0, ""), new ArrayList<>(Collections.singletonList(
                new w_2("{\"productId\":\"note_launcher_subs_per_year\",\"price\":\"$8.99\"}"))));
        // The later report wins: the label now shows $8.99, the price field of the w_2 JSON.
        idle();
        assertEquals("Yearly plan: $8.99/year", prime.yearSubTextView.getText().toString());
        // A new screen shows $8.99 before any callback runs, so the last reported price was saved
        // and is read back when the screen opens.
        PrimeActivityNew again = Robolectric.buildActivity(PrimeActivityNew.class).setup().get();
        assertEquals("Yearly plan: $8.99/year", again.yearSubTextView.getText().toString());
    }

    /**
     * Builds one q_2 per product id, each with the same token and purchaseState 1; with no ids it
     * returns an empty list, which the tests use for owning nothing.
     */
    private static ArrayList<q_2> purchases(String... products) throws Exception {
        ArrayList<q_2> list = new ArrayList<>();
        for (String product : products) {
            list.add(new q_2("{\"productId\":\"" + product + "\",\"purchaseToken\":\"t\",\"purchaseState\":1}", ""));
        }
        return list;
    }

    @Test
    public void theUpgradePopupsUpgradeOpensThePrimeScreenAndLaterKeepsNotShowingIt() {
        // The popup is opened on its own; neither button needs billing.
        UpgradePrimeDialogActivity popup = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup().get();
        popup.findViewById(R.id.upgrade).performClick();
        // Upgrade starts the prime screen, which is checked on the application's started-activity
        // queue.
        assertEquals(PrimeActivityNew.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        ((CheckBox) popup.findViewById(R.id.no_show_popup_prime)).setChecked(true);
        ((TextView) popup.findViewById(R.id.latter)).performClick();
        // Later, with the checkbox ticked, finishes the popup and stores no_show_popup_prime as
        // true in the launcher_extra_pre_name store.
        assertTrue(popup.isFinishing());
        assertTrue(IconOverrideStore.getInstance(context).getBoolean("launcher_extra_pre_name", "no_show_popup_prime", false));
    }
}
