/*
 * Drives a Play Billing client through connection, purchase launches, purchase processing and
 * price lookups. initAndConnect must run first, since every other method reads the nullable
 * billingClient it creates, and most of them return early unless that client reports ready.
 * Purchase results from the listener and from purchase queries all pass through
 * handleAndUpdatePurchase, which reports purchased items to onPurchase, acknowledges them, and
 * reports pending ones as a localized message. Price lookups query SKU details with params from
 * operationsHelper, pick one entry by product id and hand it, or null, to onPrice.
 */
package com.garmerio.smokefree.billing

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.billing.params.BillingOperationsHelper
import com.garmerio.smokefree.tools.custom.struct.Outcome

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BillingManager(
    private val context: Context,
    private val operationsHelper: BillingOperationsHelper,
    private val purchasesHelper: BillingPurchasesHelper,
    private val featureAccessManager: FeatureAccessManager
) : BillingOperations {

    /**
     * Stays null until initAndConnect runs, and a second call replaces the reference with a new
     * client.
     */
    private var billingClient: BillingClient? = null

    override fun initAndConnect(
        onConnected: () -> Unit,
        doOnError: () -> Unit,
        listener: PurchasesUpdatedListener
    ) {
        // The listener set here receives purchase updates from flows started by launchBillingFlow.
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(listener)
            .build()
        // Connecting is asynchronous, so onConnected runs only after setup reports OK. A later
        // disconnect also calls doOnError, so doOnError can follow an earlier onConnected.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "onBillingSetupFinished, connected!")
                    onConnected()
                } else {
                    Log.e(TAG, "onBillingSetup Failed!")
                    doOnError()
                }
            }

            override fun onBillingServiceDisconnected() {
                doOnError()
            }
        })
    }

    /**
     * Evaluates to false when billingClient is null, because null is not equal to true.
     */
    private fun billingCriteriaMet(): Boolean {
        return billingClient?.isReady == true
    }

    override suspend fun processPurchaseResult(
        billingResult: BillingResult,
        purchases: MutableList<com.android.billingclient.api.Purchase>?,
        onPurchase: (SmokeFreePurchase) -> Unit,
        onPending: (String) -> Unit
    ) {
        // A client that is not ready makes this return without calling either callback, so the
        // result is dropped.
        if (!billingCriteriaMet()) {
            return
        }
        val responseCode: Int = billingResult.responseCode
        // An OK code with a null list takes the else branch and is only logged.
        if (responseCode == OK && purchases != null) {
            for (purchase in purchases) {
                // Only purchases that purchasesHelper accepts reach handling. The rest are skipped
                // without any callback.
                if (purchasesHelper.purchaseIsValid(purchase)) {
                    handleAndUpdatePurchase(purchase, onPurchase, onPending)
                }
            }
        } else { // Handle any other error codes
            Log.d(TAG, "processPurchaseResult, no purchases found / error with code $responseCode")
        }
    }

    override fun purchaseSmokeFreeWeekly(
        activity: Activity,
        onPurchaseUnsupported: () -> Unit
    ) {
        // Subscriptions are launched only when the device supports them. If params are null,
        // nothing is launched and onPurchaseUnsupported is not called.
        when (subscriptionsAreSupported()) {
            is Outcome.Success -> {
                val params =
                    operationsHelper.billingParamsForSmokeFreeWeekly()
                if (params != null) {
                    billingClient?.launchBillingFlow(activity, params)
                }
            }
            is Outcome.Error -> onPurchaseUnsupported.invoke()
        }
    }

    override fun purchaseSmokeFreeMonthlyAdvisors(
        activity: Activity,
        onPurchaseUnsupported: () -> Unit
    ) {
        when (subscriptionsAreSupported()) {
            is Outcome.Success -> {
                val params =
                    operationsHelper.billingParamsForSmokeFreeMonthlyAdvisors()
                if (params != null) {
                    billingClient?.launchBillingFlow(activity, params)
                }
            }
            is Outcome.Error -> onPurchaseUnsupported.invoke()
        }
    }

    /**
     * In-app products skip the subscription support check. Null params are ignored silently.
     */
    override fun purchaseBlitzYourQuit(activity: Activity) {
        val params =
            operationsHelper.billingParamsForByq()
        if (params != null) {
            billingClient?.launchBillingFlow(activity, params)
        }
    }

    override fun purchaseSmokeFreePro(activity: Activity) {
        val params =
            operationsHelper.billingParamsForSmokeFreePro()
        if (params != null) {
            billingClient?.launchBillingFlow(activity, params)
        }
    }

    override suspend fun querySubscriptions(
        onPurchase: (SmokeFreePurchase) -> Unit,
        onPending: (String) -> Unit
    ) {
        if (!billingCriteriaMet()) {
            return
        }
        // When subscriptions are unsupported, this returns before querying, and neither callback
        // runs.
        when (subscriptionsAreSupported()) {
            is Outcome.Success -> Unit
            is Outcome.Error -> return
        }

        // The suspending ktx extension returns the result directly. A null client yields null, so
        // the OK check below fails.
        val purchasesResult = billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS)

        if (purchasesResult?.billingResult?.responseCode == OK) {
            val smokeFreePurchases =
                purchasesHelper.findSubscriptions(purchasesResult.purchasesList)
            for (purchase in smokeFreePurchases) {
                handleAndUpdatePurchase(purchase.googlePurchase, onPurchase, onPending)
            }
        } else {
            Log.e(TAG, "Couldn't querySubscriptions ${purchasesResult?.billingResult?.responseCode}")
        }
    }

    override suspend fun queryInAppPurchases(
        onPurchase: (SmokeFreePurchase) -> Unit,
        onPending: (String) -> Unit
    ) {
        if (!billingCriteriaMet()) {
            return
        }
        val purchasesResult = billingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP)

        if (purchasesResult?.billingResult?.responseCode == OK) {
            val smokeFreePurchases =
                purchasesHelper.findLatestPurchase(purchasesResult.purchasesList)
            if (smokeFreePurchases != null) {
                handleAndUpdatePurchase(
                    smokeFreePurchases.googlePurchase,
                    onPurchase,
                    onPending
                )
            }
        } else {
            Log.e(
                TAG,
                "Couldn't queryPurchases ${purchasesResult?.billingResult?.responseCode}"
            )
        }
    }

    /**
     * Ends the connection only while ready. The billingClient reference is kept afterwards.
     */
    override fun closeConnection() {
        if (!billingCriteriaMet()) {
            return
        }
        billingClient?.endConnection()
    }

    /**
     * The weekly and advisor lookups share the same subscription params. Only the identifier
     * decides which SKU is picked from the result.
     */
    override suspend fun fetchSmokeFreeSubPrice(onPrice: (SkuDetails?) -> Unit) {
        queryPurchaseDetails(
            onPrice,
            ONE_WEEK,
            operationsHelper.getParamsForSub()
        )
    }

    override suspend fun fetchSmokeFreeAdvisorsSubPrice(onPrice: (SkuDetails?) -> Unit) {
        queryPurchaseDetails(
            onPrice,
            ONE_COACH,
            operationsHelper.getParamsForSub()
        )
    }

    override suspend fun fetchSmokeFreeProPrice(onPrice: (SkuDetails?) -> Unit) {
        // The in-app lookups likewise share params and differ only by identifier.
        queryPurchaseDetails(onPrice, SMOKEFREE_PRO, operationsHelper.getParamsForInAppPurchases())
    }

    override suspend fun fetchBlitzYourQuitPrice(onPrice: (SkuDetails?) -> Unit) {
        queryPurchaseDetails(onPrice, BLITZYOURQUIT, operationsHelper.getParamsForInAppPurchases())
    }

    /**
     * Once the client is ready, onPrice runs exactly once, with the details, or with null if the
     * id is absent or the query fails. It is not called at all when the client is not ready.
     */
    private suspend fun queryPurchaseDetails(
        onPrice: (SkuDetails?) -> Unit,
        identifier: String,
        params: SkuDetailsParams
    ) {
        if (!billingCriteriaMet()) {
            return
        }
        val skuDetailsResult = billingClient?.querySkuDetails(params)
        if (skuDetailsResult?.billingResult?.responseCode == OK) {
            val details =
                operationsHelper.getInAppPrice(
                    skuDetailsResult.skuDetailsList,
                    identifier
                )
            if (details != null) {
                onPrice.invoke(details)
            } else {
                Log.d(TAG, "no sku details exist for $identifier")
                onPrice.invoke(null)
            }
        } else {
            Log.d(
                TAG,
                "query for code is $identifier failed"
            )
            onPrice.invoke(null)
        }
    }

    private suspend fun handleAndUpdatePurchase(
        purchase: Purchase,
        onPurchase: (SmokeFreePurchase) -> Unit,
        onPending: (String) -> Unit
    ) {
        // The three PurchaseState values are matched. UNSPECIFIED_STATE is only logged, with no
        // callback.
        val state: Int = purchase.purchaseState
        when (state) {
            Purchase.PurchaseState.UNSPECIFIED_STATE -> Log.d(
                TAG,
                "UNSPECIFIED_STATE for some SKUs}"
            )
            Purchase.PurchaseState.PURCHASED -> {
                val smokeFreePurchase: SmokeFreePurchase? =
                    purchasesHelper.buildSmokePurchase(purchase)
                // onPurchase fires before acknowledgement. If buildSmokePurchase returns null, the
                // purchase is neither reported nor acknowledged.
                if (smokeFreePurchase != null) {
                    onPurchase.invoke(smokeFreePurchase)
                    acknowledgePurchase(purchase)
                }
            }
            Purchase.PurchaseState.PENDING -> {
                Log.d(TAG, "purchase pending")
                // Pending purchases are not acknowledged. The caller gets only a localized
                // message.
                onPending.invoke(context.getString(R.string.pending_deferred))
            }
        }
    }

    private suspend fun acknowledgePurchase(purchase: Purchase) {
        // Purchases already acknowledged are skipped, so handling the same purchase again from a
        // later query sends no second request.
        if (!purchase.isAcknowledged) {
            Log.d(TAG, "purchase was not acknowledged, starting ack flow")
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
            // The request runs on the IO dispatcher, and its BillingResult is discarded, so a
            // failed acknowledgement goes unreported.
            withContext(Dispatchers.IO) {
                billingClient?.acknowledgePurchase(
                    acknowledgePurchaseParams.build()
                )
            }
        }
    }

    private fun subscriptionsAreSupported(): Outcome<Boolean> {
        // A null client gives a null code, which fails the OK check and yields Error.
        val responseCode = billingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)?.responseCode

        return if (responseCode == BillingClient.BillingResponseCode.OK) {
            Outcome.Success(true)
        } else {
            Log.e(TAG, "subscriptionsAreUnSupported")
            // The Error carries a string resource id for the unavailable-subscription message.
            Outcome.Error(R.string.subscription_purchase_unavailable)
        }
    }

    companion object {
        private const val TAG = "New Billing"
        /**
         * Alias for the OK response code, compared against results throughout.
         */
        private const val OK = BillingClient.BillingResponseCode.OK
        /**
         * These are product ids matched against returned SKU details by getInAppPrice.
         */
        private const val ONE_WEEK = "weekly_subscription"
        private const val ONE_COACH = "subscription4"
        private const val SMOKEFREE_PRO = "premium_upgrade"
        private const val BLITZYOURQUIT = "blitzyourquit"
    }
}
