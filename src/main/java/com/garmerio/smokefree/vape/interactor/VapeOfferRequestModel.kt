/*
 * Request body for the vapeOffers call, whose SerializedName keys become the keys of the map sent
 * to the function.
 */
package com.garmerio.smokefree.vape.interactor

import com.google.gson.annotations.SerializedName

class VapeOfferRequestModel(
    @SerializedName("account_id") private val accountId: String,
    @SerializedName("cigs_per_day") private val cigsPerDay: Int,
    @SerializedName("language_code") private val languageCode: String
)
