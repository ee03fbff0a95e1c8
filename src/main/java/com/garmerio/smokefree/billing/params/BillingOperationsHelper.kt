package com.garmerio.smokefree.billing.params

import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.bumptech.glide.load.`Option$1`
import com.google.android.gms.internal.play_billing.zzai

/**
 * Keeps the last SkuDetails seen for each known product id. Each billingParamsFor* method returns
 * null until getInAppPrice has stored details for that product.
 */
class BillingOperationsHelper {

    // Builds the flow params by hand, applying the same checks as BillingFlowParams.Builder
    private fun getBillingParamsFor(details: SkuDetails?): BillingFlowParams? {
        var responseCode: BillingFlowParams?
        if (details != null) {
            // The list only ever holds the one given item, so the empty, null, same-type and
            // same-package checks below cannot throw here.
            val skuDetailsParamsList = ArrayList<SkuDetails>()
            skuDetailsParamsList.add(details)

            if (skuDetailsParamsList.isEmpty()) {
                throw IllegalArgumentException("Details of the products must be provided.")
            }

            if ((skuDetailsParamsList as List<SkuDetails?>).contains(null)) {
                throw IllegalArgumentException("SKU cannot be null.")
            }

            if (skuDetailsParamsList.size > 1) {
                val paramsSkuType = skuDetailsParamsList[0].type
                val type = paramsSkuType
                for (skuDetailsParams in skuDetailsParamsList) {
                    // A pair fails only when neither type is "play_pass_subs" and the two types
                    // differ.
                    if (!(type == "play_pass_subs"
                                || skuDetailsParams.type == "play_pass_subs")
                        && type != skuDetailsParams.type
                    ) {
                        throw IllegalArgumentException("SKUs should have the same type.")
                    }
                }
                val packageName = skuDetailsParamsList[0].zzb.optString("packageName")
                for (skuDetailsParams in skuDetailsParamsList) {
                    if (!(type == "play_pass_subs"
                                || skuDetailsParams.type == "play_pass_subs")
                        && packageName != skuDetailsParams.zzb.optString("packageName")
                    ) {
                        throw IllegalArgumentException("All SKUs must have the same package name.")
                    }
                }
            }
            responseCode = BillingFlowParams()
            responseCode.zza = skuDetailsParamsList.isNotEmpty() && skuDetailsParamsList[0].zzb.optString("packageName").isNotEmpty()
            val zzc = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)
            responseCode.zzd = `Option$1`(2)
            // A copy, so later changes to skuDetailsParamsList do not reach the params.
            responseCode.zzf = ArrayList(skuDetailsParamsList)
            responseCode.zze = zzai.zzk()
            if (zzc && !(TextUtils.isEmpty(null))) {
                throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
            }

        } else {
            responseCode = null
        }
        return responseCode
    }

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

    fun getInAppPrice(list: List<SkuDetails>?, purchaseName: String): SkuDetails? {
        // Only the first entry whose sku equals purchaseName is used. A null list, no match or an
        // unrecognised id returns null and leaves every stored field unchanged.
        val details = list?.firstOrNull { it.sku == purchaseName }
        // A match overwrites whatever an earlier call stored for the same product.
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
     * These ids must match the cases in getInAppPrice, or queried details are never stored.
     */
    fun getParamsForInAppPurchases(): SkuDetailsParams {
        return SkuDetailsParams.newBuilder()
            .setSkusList(listOf("premium_upgrade", "blitzyourquit"))
            .setType(BillingClient.SkuType.INAPP).build()
    }

    /**
     * Queried as SUBS. The ids must likewise match getInAppPrice's cases.
     */
    fun getParamsForSub(): SkuDetailsParams {
        return SkuDetailsParams.newBuilder()
            .setSkusList(listOf("weekly_subscription", "subscription4"))
            .setType(BillingClient.SkuType.SUBS).build()
    }
}
