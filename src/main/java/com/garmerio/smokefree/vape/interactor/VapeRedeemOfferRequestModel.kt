/*
 * Request body for the vapeRedeem call. product_id is always sent as an empty string, and Gson
 * leaves a null accountId out of the map.
 */
package com.garmerio.smokefree.vape.interactor

import com.google.gson.annotations.SerializedName

class VapeRedeemOfferRequestModel(
    @SerializedName("account_id") private val accountId: String?,
    @SerializedName("language_code") private val languageCode: String
) {
    @SerializedName("product_id") private val productId: String = ""
}
