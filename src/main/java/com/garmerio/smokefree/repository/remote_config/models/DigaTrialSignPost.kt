/*
 * Maps six optional JSON strings to properties through Gson; four Kotlin names differ from their
 * keys (more_info becomes moreInfoText), so renaming a property must keep its annotation.
 */
package com.garmerio.smokefree.repository.remote_config.models

import com.google.gson.annotations.SerializedName

data class DigaTrialSignPost(
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("more_info") val moreInfoText: String?,
    @SerializedName("participating") val participatingText: String?,
    @SerializedName("skip") val skipText: String?,
    @SerializedName("website_link") val websiteLink: String?
)
