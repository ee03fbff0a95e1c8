/*
 * Holds an upgrade offer's text, image address and button label, parsed by Gson, with the
 * snake_case keys mapped by SerializedName.
 */
package com.garmerio.smokefree.dashboard.model

import com.google.gson.annotations.SerializedName

data class UpgradeOfferDetails(
    val identifier: String,
    val h1: String,
    val body: String,
    @SerializedName("image_url")
    val imageUrl: String,
    val placeholder: String,
    @SerializedName("call_to_action")
    val callToAction: String,
    @SerializedName("caption")
    val caption: String?
)
