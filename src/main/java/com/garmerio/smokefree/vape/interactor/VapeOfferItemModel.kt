/*
 * Gson shape of one offer; it maps snake_case JSON keys, and either field may be absent.
 */
package com.garmerio.smokefree.vape.interactor

import com.google.gson.annotations.SerializedName

class VapeOfferItemModel(
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("website_link") val websiteLink: String?
)
