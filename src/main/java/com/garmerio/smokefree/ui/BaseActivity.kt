/*
 * Connects this activity to the billing layer: it starts purchase flows through BillingManager,
 * receives purchase updates and restored purchases, and hands each one to BillingViewModel
 * according to its purchase type. Prices are fetched on an IO coroutine and posted into LiveData
 * fields, which the BillingCallback methods expose to observers. Errors from any billing path go
 * through one helper that logs them and shows a toast on the main thread. reInitBilling connects
 * first and then triggers the price fetch.
 */
package com.garmerio.smokefree.ui

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.billing.BillingAnalyticsTracker
import com.garmerio.smokefree.billing.BillingCallback
import com.garmerio.smokefree.billing.BillingManager
import com.garmerio.smokefree.billing.BillingPurchaseSuccessListener
import com.garmerio.smokefree.billing.SmokeFreePurchase
import com.garmerio.smokefree.billing.SmokeFreePurchaseType
import com.garmerio.smokefree.tools.extensions.getLocalizedContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Subclasses get billing support by extending this class; it serves as both the BillingCallback
 * and the PurchasesUpdatedListener.
 */
abstract class BaseActivity : AppCompatActivity(), BillingCallback, PurchasesUpdatedListener {

    interface RemoteConfigListener {
        fun onRemoteConfigAvailable(timeToIgnore: Int)
    }

    private val billingManager: BillingManager by inject()
    private val flavourProvider: FlavourProvider by inject()
    private val billingViewModel: BillingViewModel by viewModel()
    private val analyticsTracker: BillingAnalyticsTracker by inject()

    /**
     * Only executeAdvisorsFlow and executeByqFlow set this listener, and it stays until one of
     * them replaces it. Only new BYQ and ADVISORS purchases notify it.
     */
    private var purchaseSuccessListener: BillingPurchaseSuccessListener? = null

    /**
     * These price holders stay empty until fetchPriceAndBillingStatus posts a value, and a null
     * fetch result leaves the current value in place.
     */
    private val weeklyPrice: MutableLiveData<String> = MutableLiveData()
    private val monthlyAdvisorsPrice: MutableLiveData<String> = MutableLiveData()
    private val premiumPrice: MutableLiveData<String> = MutableLiveData()
    private val blitzYourQuitPrice: MutableLiveData<String> = MutableLiveData()


    /**
     * Handles a purchase just completed through onPurchasesUpdated. PRO and WEEKLY upgrade with
     * only auto features and notify no listener, while BYQ and ADVISORS also call
     * purchaseSuccessListener if one is set.
     */
    private fun onNewPurchaseSuccess(purchase: SmokeFreePurchase) {
        when (purchase.type) {
            SmokeFreePurchaseType.PRO -> {
                billingViewModel.upgradeToSmokeFreeProWithOnlyAutoFeatures()
            }
            SmokeFreePurchaseType.WEEKLY -> {
                billingViewModel.upgradeToWeeklySubWithOnlyAutoFeatures(purchase.googlePurchase)
            }
            SmokeFreePurchaseType.BYQ -> {
                billingViewModel.upgradeToByqPlan()
                purchaseSuccessListener?.onPurchaseSuccess(purchase)
            }
            SmokeFreePurchaseType.ADVISORS -> {
                billingViewModel.upgradeToAdvisorsSubscription(purchase.googlePurchase)
                purchaseSuccessListener?.onPurchaseSuccess(purchase)
            }
        }
    }

    /**
     * Handles purchases found by refreshAllPurchases, using the historic-features upgrades. No
     * listener is called. It runs on the IO coroutine that made the query.
     */
    private fun onRestorePurchase(purchase: SmokeFreePurchase) {
        when (purchase.type) {
            SmokeFreePurchaseType.PRO -> {
                billingViewModel.upgradeToSmokeFreeProWithHistoricFeatures(purchase.googlePurchase)
            }
            SmokeFreePurchaseType.WEEKLY -> {
                billingViewModel.upgradeToWeeklySubWithHistoricFeatures(purchase.googlePurchase)
            }
            SmokeFreePurchaseType.BYQ -> {
                // purchaseTime is epoch milliseconds, which DateTime(Long) reads directly, so the
                // BYQ plan is restored from its original purchase moment.
                val purchaseDate = DateTime(purchase.googlePurchase.purchaseTime)
                billingViewModel.restoreByqPurchase(purchaseDate)
            }
            SmokeFreePurchaseType.ADVISORS -> {
                billingViewModel.upgradeToAdvisorsSubscription(purchase.googlePurchase)
            }
        }
    }

    fun reInitBilling() {
        lifecycleScope.launch {
            // The success callback fetches prices once connected, and the failure callback is
            // empty, so a failed connection does nothing here.
            billingManager.initAndConnect({ fetchPriceAndBillingStatus() }, {}, this@BaseActivity)
        }
    }

    fun refreshAllPurchases() {
        // Subscriptions are queried before in-app purchases, and each result from either query
        // goes to onRestorePurchase.
        lifecycleScope.launch(Dispatchers.IO) {
            billingManager.querySubscriptions(::onRestorePurchase, ::displayErrorMessage)
            billingManager.queryInAppPurchases(::onRestorePurchase, ::displayErrorMessage)
        }
    }

    /**
     * Callers are often on Dispatchers.IO, so the toast is moved to Main. Any exception from
     * logging or from the toast is caught and printed rather than thrown.
     */
    private fun displayErrorMessage(error: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                analyticsTracker.logBillingError(error)
                Toast.makeText(baseContext, error, Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // START BillingCallback implementation
    override fun executeAdvisorsFlow(listener: BillingPurchaseSuccessListener?) {
        purchaseSuccessListener = listener
        flavourProvider.javaClass
        // If the flow cannot start, the user sees the generic Play error string.
        billingManager.purchaseSmokeFreeMonthlyAdvisors(this) {
            displayErrorMessage(getString(R.string.error_contacting_play))
        }
    }

    override fun executeByqFlow(listener: BillingPurchaseSuccessListener?) {
        purchaseSuccessListener = listener
        flavourProvider.javaClass
        billingManager.purchaseBlitzYourQuit(this)
    }

    /**
     * The listener is not changed here, which matters only for BYQ and ADVISORS purchases.
     */
    override fun executeProBuyingFlow() {
        billingManager.purchaseSmokeFreePro(this)
    }

    override fun executeSubscriptionPurchaseFlow() {
        billingManager.purchaseSmokeFreeWeekly(this) {
            displayErrorMessage(getString(R.string.error_contacting_play))
        }
    }

    override fun proPrice(): MutableLiveData<String> = premiumPrice

    override fun blitzYourQuitPrice(): MutableLiveData<String> = blitzYourQuitPrice

    override fun weeklyPrice(): MutableLiveData<String> = weeklyPrice

    override fun advisorsMonthlyPrice(): MutableLiveData<String> = monthlyAdvisorsPrice
    // END BillingCallback implementation

    fun fetchPriceAndBillingStatus() {
        lifecycleScope.launch(Dispatchers.IO) {
            billingManager.fetchSmokeFreeProPrice {
                it?.let {
                    premiumPrice.postValue(it.price)
                }
            }

            billingManager.fetchBlitzYourQuitPrice {
                it?.let {
                    blitzYourQuitPrice.postValue(it.price)
                }
            }

            billingManager.fetchSmokeFreeSubPrice {
                it?.let {
                    weeklyPrice.postValue(it.price)
                }
            }

            billingManager.fetchSmokeFreeAdvisorsSubPrice {
                it?.let {
                    monthlyAdvisorsPrice.postValue(it.price)
                }
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        // Every activity extending this class runs with the localized context from
        // getLocalizedContext.
        super.attachBaseContext(base.getLocalizedContext())
    }

    override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {

        // Result processing is moved to IO. Successes go to onNewPurchaseSuccess and failures go
        // to displayErrorMessage.
        lifecycleScope.launch(Dispatchers.IO) {
            billingManager.processPurchaseResult(result, list, ::onNewPurchaseSuccess, ::displayErrorMessage)

        }
    }
}
