/*
 * Gson model of four nullable strings, with snake_case JSON keys mapped to camelCase properties
 * through SerializedName.
 */
package com.garmerio.smokefree.repository.remote_config.models

import com.google.gson.annotations.SerializedName

data class DailyMotivationSignPost(
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("website_link") val websiteLink: String?,
    @SerializedName("sign_up") val signUp: String?
)
