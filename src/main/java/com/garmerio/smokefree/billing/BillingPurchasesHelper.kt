/*
 * Checks Play Billing purchases by signature and maps them to SmokeFreePurchase values according
 * to their SKUs. findLatestPurchase and findSubscriptions first drop any purchase whose signature
 * check fails, and purchaseIsValid runs the same check on a single purchase. The SKU constants in
 * the companion object decide which SmokeFreePurchaseType each purchase receives.
 */
package com.garmerio.smokefree.billing

import android.util.Log
import com.android.billingclient.api.Purchase
import com.garmerio.smokefree.billing.SmokeFreePurchaseType.ADVISORS
import com.garmerio.smokefree.billing.SmokeFreePurchaseType.BYQ
import com.garmerio.smokefree.billing.SmokeFreePurchaseType.PRO
import com.garmerio.smokefree.billing.SmokeFreePurchaseType.WEEKLY
import java.io.IOException

class BillingPurchasesHelper {
    private fun hasValidSignature(
            originalJson: String,
            signature: String
    ): Boolean {
        // Only IOException is caught and turned into false; any other exception thrown during
        // verification reaches the caller.
        return try {
            Security.verifyPurchase(BASE_64_ENCODED_PUBLIC_KEY, originalJson, signature)
        } catch (e: IOException) {
            Log.e(TAG, "Got an exception trying to validate a purchase")
            false
        }
    }

    private fun validatePurchases(purchaseList: List<Purchase>): List<Purchase> =
            purchaseList.filter { purchase ->
                val originalJson = purchase.originalJson
                val signature = purchase.signature

                hasValidSignature(originalJson, signature)
            }

    /**
     * The checks run in this order, so a purchase whose SKU list holds both premium_upgrade and
     * weekly_subscription becomes PRO; a purchase with none of the four SKUs gives null.
     */
    fun buildSmokePurchase(purchase: Purchase): SmokeFreePurchase? = when {
        purchase.skus.contains(PRO_SKU) -> SmokeFreePurchase(purchase, PRO)
        purchase.skus.contains(WEEKLY_SKU) -> SmokeFreePurchase(purchase, WEEKLY)
        purchase.skus.contains(BYQ_SKU) -> SmokeFreePurchase(purchase, BYQ)
        purchase.skus.contains(ADVISORS_SKU) -> SmokeFreePurchase(purchase, ADVISORS)
        else -> null
    }

    /**
     * Only the validly signed purchase with the greatest purchaseTime is mapped. If that purchase
     * has an unknown SKU the result is null, even when older known purchases exist; an empty list
     * also gives null.
     */
    fun findLatestPurchase(purchases: List<Purchase>): SmokeFreePurchase? =
            validatePurchases(purchases)
                    .maxByOrNull { purchase -> purchase.purchaseTime }
                    ?.let { buildSmokePurchase(it) }

    /**
     * Collects only WEEKLY and ADVISORS purchases, one entry per purchase; WEEKLY wins when a
     * purchase lists both SKUs, and all other SKUs are skipped.
     */
    fun findSubscriptions(purchases: List<Purchase>): List<SmokeFreePurchase> =
            validatePurchases(purchases)
                    .fold(mutableListOf<SmokeFreePurchase>()) { acc, purchase ->
                        when {
                            purchase.skus.contains(WEEKLY_SKU) ->
                                acc += SmokeFreePurchase(purchase, WEEKLY)
                            purchase.skus.contains(ADVISORS_SKU) ->
                                acc += SmokeFreePurchase(purchase, ADVISORS)
                        }

                        acc
                    }

    fun purchaseIsValid(purchase: Purchase): Boolean {
        val originalJson = purchase.originalJson
        val signature = purchase.signature

        return hasValidSignature(originalJson, signature)
    }

    companion object {
        private const val TAG = "BillingManager"

        // Play Console licence key used to verify purchase signatures
        private const val BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY"

        private const val PRO_SKU = "premium_upgrade"
        private const val WEEKLY_SKU = "weekly_subscription"
        private const val BYQ_SKU = "blitzyourquit"
        private const val ADVISORS_SKU = "subscription4"
    }
}
