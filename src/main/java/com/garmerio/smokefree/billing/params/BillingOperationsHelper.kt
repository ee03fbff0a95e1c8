/*
 * Caches product details from a billing query and turns them into purchase-flow parameters.
 * Callers send the query from getParamsForInAppPurchases or getParamsForSub, then pass each result
 * list with a product id to getInAppPrice. That stores the match in one of four private fields,
 * which the billingParamsFor methods later read. Each of those returns null until its product's
 * details are stored.
 */
package com.garmerio.smokefree.billing.params

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

class BillingOperationsHelper {

    // The builder applies the checks on the product list (present, no nulls, one type, one package).
    private fun getBillingParamsFor(details: SkuDetails?): BillingFlowParams? =
        details?.let { BillingFlowParams.newBuilder().setSkuDetails(it).build() }

    /**
     * Null until getInAppPrice has received a list containing "blitzyourquit"; the other three
     * getters behave the same for their own ids.
     */
    fun billingParamsForByq(): BillingFlowParams? {
        return getBillingParamsFor(smokeFreeByqDetails)
    }

    fun billingParamsForSmokeFreeMonthlyAdvisors(): BillingFlowParams? {
        return getBillingParamsFor(smokeFreeAdvisorMonthlyDetails)
    }

    fun billingParamsForSmokeFreePro(): BillingFlowParams? {
        return getBillingParamsFor(smokeFreeProDetails)
    }

    fun billingParamsForSmokeFreeWeekly(): BillingFlowParams? {
        return getBillingParamsFor(smokeFreeWeeklyDetails)
    }

    private var smokeFreeWeeklyDetails: SkuDetails? = null
    private var smokeFreeProDetails: SkuDetails? = null
    private var smokeFreeByqDetails: SkuDetails? = null
    private var smokeFreeAdvisorMonthlyDetails: SkuDetails? = null

    /**
     * Takes the first entry whose sku equals purchaseName. A null list, no match, or a match
     * outside the four known ids returns null and leaves the cache unchanged. A later call for the
     * same id replaces the stored details.
     */
    fun getInAppPrice(list: List<SkuDetails>?, purchaseName: String): SkuDetails? {
        val details = list?.firstOrNull { it.sku == purchaseName }
        when (details?.sku) {
            "premium_upgrade" -> {
                smokeFreeProDetails = details
                return details
            }
            "blitzyourquit" -> {
                smokeFreeByqDetails = details
                return details
            }
            "weekly_subscription" -> {
                smokeFreeWeeklyDetails = details
                return details
            }
            "subscription4" -> {
                smokeFreeAdvisorMonthlyDetails = details
                return details
            }
        }
        return null
    }

    /**
     * Covers only the two one-time products; the two subscription ids go through getParamsForSub
     * with the SUBS type.
     */
    fun getParamsForInAppPurchases(): SkuDetailsParams {
        return SkuDetailsParams.newBuilder()
            .setSkusList(listOf("premium_upgrade", "blitzyourquit"))
            .setType(BillingClient.SkuType.INAPP).build()
    }

    fun getParamsForSub(): SkuDetailsParams {
        return SkuDetailsParams.newBuilder()
            .setSkusList(listOf("weekly_subscription", "subscription4"))
            .setType(BillingClient.SkuType.SUBS).build()
    }
}
