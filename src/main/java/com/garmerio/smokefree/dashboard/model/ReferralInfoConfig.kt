/*
 * Holds a referral card's text, link and behaviour flags, read from JSON by Gson, which maps the
 * snake_case keys onto these properties.
 */
package com.garmerio.smokefree.dashboard.model

import com.google.gson.annotations.SerializedName

data class ReferralInfoConfig(
    val id: String,
    val title: String,
    val body: String,
    val link: String,
    @SerializedName(value = "call_to_action")
    val callToAction: String,
    @SerializedName(value = "is_sharing_link")
    val isSharingLink: Boolean,
    @SerializedName(value = "is_dismissible")
    val isDismissible: Boolean,
    @SerializedName(value = "sharing_text")
    val sharingText: String?
)
