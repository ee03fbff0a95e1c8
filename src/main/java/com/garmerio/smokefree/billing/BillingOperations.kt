/*
 * Results of these calls come through callbacks, not return values. Purchases reach onPurchase as
 * SmokeFreePurchase, pending ones reach onPending with a string, and prices reach onPrice as
 * SkuDetails, which may be null.
 */
package com.garmerio.smokefree.billing

import android.app.Activity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails

/**
 * The Play Billing operations the app runs: connect, buy, restore and read prices.
 */
interface BillingOperations {
    /**
     * processPurchaseResult takes the same BillingResult and nullable purchase list that a
     * PurchasesUpdatedListener receives, and onConnected or doOnError reports how the connection
     * went.
     */
    fun initAndConnect(onConnected: () -> Unit, doOnError: () -> Unit, listener: PurchasesUpdatedListener)

    suspend fun processPurchaseResult(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
        onPurchase: (SmokeFreePurchase) -> Unit,
        onPending: (String) -> Unit
    )

    /**
     * The weekly and advisors purchases take onPurchaseUnsupported, while purchaseBlitzYourQuit
     * and purchaseSmokeFreePro take no such callback.
     */
    fun purchaseSmokeFreeWeekly(activity: Activity, onPurchaseUnsupported: () -> Unit)

    fun purchaseSmokeFreeMonthlyAdvisors(activity: Activity, onPurchaseUnsupported: () -> Unit)

    fun purchaseBlitzYourQuit(activity: Activity)

    fun purchaseSmokeFreePro(activity: Activity)

    suspend fun querySubscriptions(onPurchase: (SmokeFreePurchase) -> Unit, onPending: (String) -> Unit)

    suspend fun queryInAppPurchases(onPurchase: (SmokeFreePurchase) -> Unit, onPending: (String) -> Unit)

    fun closeConnection()

    suspend fun fetchSmokeFreeSubPrice(onPrice: (SkuDetails?) -> Unit)

    suspend fun fetchSmokeFreeAdvisorsSubPrice(onPrice: (SkuDetails?) -> Unit)

    suspend fun fetchSmokeFreeProPrice(onPrice: (SkuDetails?) -> Unit)

    suspend fun fetchBlitzYourQuitPrice(onPrice: (SkuDetails?) -> Unit)
}
