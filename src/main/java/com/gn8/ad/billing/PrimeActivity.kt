/*
 * Shows a prime purchase screen that offers a one-time purchase and a yearly subscription through
 * BillingHelper. onCreate sends any instance that is not PrimeActivityNew on to that subclass and
 * finishes, so layout, carousel, receivers and billing are set up only in PrimeActivityNew. When
 * the billing client finishes setup, a product-detail query or a subscription query runs, and the
 * callbacks a and b store the yearly price and show it on the UI thread. A tap on either container
 * starts a purchase flow and shows a loading dialog, and onPurchasesUpdated records the owned
 * products in LauncherPrefs.
 */
package com.gn8.ad.billing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.trusted.d
import androidx.core.app.a_2
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import app.launcher.ui.EventReceiver
import app.core.UiTaskRunnable

import com.android.billingclient.api.a0_2
import com.android.billingclient.api.i_2
import com.android.billingclient.api.m_2
import com.android.billingclient.api.n_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.p_2
import com.android.billingclient.api.q_2
import com.android.billingclient.api.w_2
import com.android.billingclient.api.y_2
import com.gn8.launcher.setting.LauncherPrefs
import com.gn8.launcher.util.OsUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welrovan.sidebar.StorageClickListener
import com.umeng.analytics.MobclickAgent
import com.weather.widget.ActionReceiver

import store.IconOverrideStore
import analytics.AnalyticsLogger
import utils.ViewUtils
import themefile.ThemeFileUtils

import launcher.launcher.note.R

import billing.BillingHelper
import billing.CarouselScrollListener
import billing.CarouselSpacingDecoration
import billing.BillingSetupListener
import billing.PurchaseFlowTask
import billing.QuerySubsTask
import billing.QueryProductsTask

/**
 * Acts as its own billing setup listener and as click listener for both purchase containers, and
 * receives query results through the overrides a and b.
 */
open class PrimeActivity : AppCompatActivity(),
    BillingSetupListener,
    View.OnClickListener,
    y_2,
    p_2 {


    /**
     * Assigned at the end of onCreate, so it stays uninitialized on the redirect path; onDestroy
     * checks isInitialized for that reason.
     */
    lateinit var billingManager: BillingHelper
    /**
     * Set by onClick and cleared by dismissLoadingDialog; null whenever no loading dialog is held.
     */
    var loadingDialog: AlertDialog? = null
    lateinit var oneTimeBuyContainer: View
    lateinit var yearSubContainer: View

    /**
     * Shows the yearly price and also serves as the view that posts the ten-second delayed task in
     * onClick.
     */
    lateinit var yearSubTextView: TextView

    /**
     * Registered for the "receiver_finish" action in onCreate and unregistered in onDestroy.
     */
    val finishReceiver = ActionReceiver(this, 4)
    /**
     * Stays null unless onCreate reaches its end, which is why onDestroy checks it before
     * unregistering.
     */
    var purchaseFailReceiver: EventReceiver? = null

    /**
     * Acts only when the result code a is 0 and the list is non-empty, and looks only at the entry
     * whose id is the yearly subscription.
     */
    override fun a(
        result: i_2,
        subscriptions: ArrayList<*>,
    ) {
        if (result.a == 0 && AnalyticsLogger.isNotEmpty(subscriptions)) {
            for (i in 0 until subscriptions.size) {
                // The cast is nullable, so null entries are skipped by the check below.
                val subscription = subscriptions[i] as w_2?
                if (subscription != null && TextUtils.equals(
                        "note_launcher_subs_per_year",
                        subscription.a()
                    ) && yearSubTextView != null
                ) {
                    // The price comes from the "price" field of the entry's JSON; an empty or
                    // missing value leaves both the stored price and the screen unchanged.
                    val json = subscription.b
                    if (!TextUtils.isEmpty(json.optString("price"))) {
                        ThemeFileUtils.savePrice(this, json.optString("price"))
                        // The view update goes through runOnUiThread, so it runs on the main
                        // thread whatever thread delivers this callback.
                        runOnUiThread(d(7, this, subscription))
                    }
                }
            }
        }
    }

    /**
     * Reads the yearly price from product details: the first element of list h, then the first
     * element of its nested list b.a, whose field a is the price.
     */
    override fun b(
        result: i_2,
        productDetails: ArrayList<*>,
    ) {
        if (result.a == 0 && AnalyticsLogger.isNotEmpty(productDetails)) {
            for (i in 0 until productDetails.size) {
                val productDetails1 = productDetails[i] as o_2
                if (TextUtils.equals("note_launcher_subs_per_year", productDetails1.c)) {
                    val pricingList = productDetails1.h
                    // Both the outer list and the nested list are checked for entries before
                    // indexing [0].
                    if (AnalyticsLogger.isNotEmpty(pricingList) && (pricingList[0] as n_2).b.a.size > 0) {
                        val price = ((pricingList[0] as n_2).b.a[0] as m_2).a
                        runOnUiThread(a0_2(this, price, 2))
                        ThemeFileUtils.savePrice(this, price)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a showing dialog was dismissed; returns false while the activity is
     * finishing or when no dialog is showing.
     */
    fun dismissLoadingDialog(): Boolean {
        if (isFinishing) {
            return false
        }
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
            loadingDialog = null
            return true
        }
        return false
    }

    /**
     * While the loading dialog is up, a back press only closes the dialog and keeps the screen
     * open.
     */
    override fun onBackPressed() {
        if (this.dismissLoadingDialog()) {
            return
        } else {
            super.onBackPressed()
        }
    }

    /**
     * When billingClient.a("fff") returns code 0, product details are queried for both the yearly
     * subscription and the one-time key; otherwise only the yearly subscription is queried through
     * QuerySubsTask.
     */
    override fun onBillingClientSetupFinished() {
        billingManager.billingClient.a("fff")
        if ((billingManager.billingClient.a("fff")).a == 0) {
            val skuList =
                ArrayList<String>()
            skuList.add("note_launcher_subs_per_year")
            val subsList =
                ArrayList<String>()
            subsList.add("note_8_launcher_prime_key_one_time_pay")
            val task =
                QueryProductsTask(billingManager, subsList, this, skuList)
            // A task runs at once when the service is connected and is otherwise handed to
            // executeServiceRequest; onClick uses the same pattern.
            if (billingManager.isServiceConnected)
                task.run()
            else billingManager.executeServiceRequest(task)
        } else {
            val skuList =
                ArrayList<String>()
            skuList.add("note_launcher_subs_per_year")
            val task = QuerySubsTask(billingManager, skuList, this)
            if (billingManager.isServiceConnected)
                task.run()
            else billingManager.executeServiceRequest(task)
        }


    }

    /**
     * A prime user gets a toast and returns before any purchase flow or dialog; every other click
     * reaches the loading dialog below.
     */
    override fun onClick(v: View?) {
        val viewId_ = v!!.id
        if (viewId_ == R.id.one_time_buy_container) {
            if (OsUtil.isPrimeUser(this)) {
                Toast.makeText(this, R.string.prime_user, Toast.LENGTH_LONG).show()
                return
            }
            // The product type is "inapp" for the one-time key and "subs" for the yearly
            // subscription.
            val task =
                PurchaseFlowTask(
                    billingManager, "note_8_launcher_prime_key_one_time_pay",
                    "inapp"
                )
            if (!billingManager.isServiceConnected)
                billingManager.executeServiceRequest(task)
            else task.run()
        } else if (viewId_ == R.id.year_sub_container) {
            if (OsUtil.isPrimeUser(this)) {
                Toast.makeText(this, R.string.prime_user, Toast.LENGTH_LONG).show()
                return
            }
            val subsTask =
                PurchaseFlowTask(
                    billingManager, "note_launcher_subs_per_year",

                    "subs"
                )
            if (!billingManager.isServiceConnected)
                billingManager.executeServiceRequest(subsTask)
            else subsTask.run()
        }
        // The dialog has a transparent background, no dim and ignores outside touches, so
        // onBackPressed is the way to close it by hand.
        val builder =
            MaterialAlertDialogBuilder(this, AnalyticsLogger.getDialogTheme(this))
        builder.setView(R.layout.prime_loading_progress)
        builder.setBackground(ColorDrawable(0))
        this.loadingDialog = builder.show()
        loadingDialog!!.setCanceledOnTouchOutside(false)
        loadingDialog!!.window!!.setDimAmount(0f)
        // The delay is 10,000 ms, counted from when the dialog is shown.
        yearSubTextView.postDelayed(UiTaskRunnable(this, 9), 10000.toLong())

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A base instance starts PrimeActivityNew in a new task and finishes without touching
        // layout, receivers or billing.
        if (this !is PrimeActivityNew ){
            val intent = Intent()
            intent.component = ComponentName(
                this,
                PrimeActivityNew::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            finish()
            return
        }

        // The window feature must be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val prime = this as PrimeActivityNew
        prime.binding = DataBindingUtil.setContentView(prime, R.layout.activity_prime_s20)
        prime.binding.root.postDelayed(a_2(prime, 18), 100)

        val carouselSpacingDecoration = CarouselSpacingDecoration(prime)
        prime.binding.recyclerView.addItemDecoration(carouselSpacingDecoration)

        // The snap helper makes the horizontal list settle one page at a time, and the scroll
        // listener receives it along with the layout manager.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(prime.binding.recyclerView)

        val layoutManager = LinearLayoutManager(prime, RecyclerView.HORIZONTAL, false)
        prime.binding.recyclerView.layoutManager = layoutManager

        val carouselScrollListener = CarouselScrollListener(snapHelper, prime, layoutManager)
        prime.binding.recyclerView.addOnScrollListener(carouselScrollListener)

        ViewUtils.styleStatusBar(window)
        ViewUtils.styleNavigationBar(window)
        val filter = IntentFilter()
        filter.addAction("receiver_finish")
        // A failed registration is ignored; onDestroy likewise ignores a failed unregister.
        try {
            ContextCompat.registerReceiver(
                this, finishReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } catch (e: Exception) {
        }
        window.setBackgroundDrawable(null)
        oneTimeBuyContainer = findViewById(R.id.one_time_buy_container)
        yearSubContainer = findViewById(R.id.year_sub_container)
        yearSubTextView = findViewById(R.id.year_sub_textview)
        yearSubTextView.setSelected(true)
        // Defaults to empty; if reading the stored value throws, the key is removed so later reads
        // start from no value.
        var price = ""
        try {
            price = IconOverrideStore.getInstance(this).getString(
                IconOverrideStore.getPrefsName(this), "pref_year_sub_price",
                ""
            )
        } catch (e: Exception) {
            IconOverrideStore.getInstance(this).remove(
                IconOverrideStore.getPrefsName(this), "pref_year_sub_price"
            )
        }

        // A stored price of "9.99" shows as "Yearly plan: 9.99/year"; an empty price keeps the
        // layout's own text.
        if (!TextUtils.isEmpty(price)) {
            yearSubTextView.text = "Yearly plan: $price/year"
        }

        val closeButton = findViewById<View>(R.id.close)
        closeButton?.setOnClickListener(StorageClickListener(this, 4))
        oneTimeBuyContainer.setOnClickListener(this)
        yearSubContainer.setOnClickListener(this)
        // Created after the views and listeners exist, because its setup callback starts queries
        // whose results update yearSubTextView.
        billingManager = BillingHelper(this, this)

        purchaseFailReceiver = EventReceiver(this, 6)
        // RECEIVER_NOT_EXPORTED keeps this receiver from getting the broadcast from other apps.
        ContextCompat.registerReceiver(
            this, purchaseFailReceiver!!, IntentFilter(
                "launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT"
            ), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }







    /**
     * Matches product ids with contains on a(): any of the three subscription ids sets both flags,
     * and the one-time key sets is_purchased and hasPay. For a list holding only the one-time key,
     * the toast shows, is_purchased becomes true and is_sub_user false. is_sub_user is written
     * every time, so a null list stores false, while is_purchased is only ever set to true here.
     */
    override fun onPurchasesUpdated(purchases: ArrayList<*>?) {
        var hasSubs = false
        var hasPay = false
        if (purchases != null) {
            for (i in 0 until purchases.size) {
                val purchase = purchases[i] as q_2
                if (purchase.a().contains("note_launcher_subs_per_month") || purchase.a()
                        .contains("note_launcher_subs_per_half_year") || purchase.a().contains("note_launcher_subs_per_year")
                ) {
                    hasPay = true
                    hasSubs = true
                }
                if (purchase.a().contains("note_8_launcher_prime_key_one_time_pay")) {
                    LauncherPrefs.putBoolean(
                        this,
                        "is_purchased", true
                    )
                    hasPay = true
                }
            }
        }
        if (hasPay) {
            Toast.makeText(this, R.string.prime_user, Toast.LENGTH_LONG)
                .show()
        }
        LauncherPrefs.putBoolean(
            this,
            "is_sub_user", hasSubs
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(finishReceiver)
        } catch (e: Exception) {
        }
        // The redirect path in onCreate finishes before billingManager is assigned.
        if (::billingManager.isInitialized) {
            billingManager.destroy()
        }
        if (purchaseFailReceiver != null) {
            try {
                unregisterReceiver(purchaseFailReceiver)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Pauses the analytics session together with the activity; onResume resumes it.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)

    }

    companion object {
        const val initialState=0
        /**
         * Opens PrimeActivityNew directly; FLAG_ACTIVITY_NEW_TASK lets a non-activity context
         * start it, and a failed start is printed and ignored.
         */
        @JvmStatic fun openPrimeActivityNew(context: Context) {
            val intent = Intent()
            intent.setComponent(
                ComponentName(
                    context,
                    PrimeActivityNew::class.java
                )
            )
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            try {
                context.startActivity(intent)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }
    }
