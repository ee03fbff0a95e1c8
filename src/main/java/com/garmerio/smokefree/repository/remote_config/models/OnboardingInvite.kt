/*
 * Holds an invite parsed from JSON by Gson, with a nested image holding a URL, width and height.
 */
package com.garmerio.smokefree.repository.remote_config.models

import com.google.gson.annotations.SerializedName

data class OnboardingInvite(
    val id: String,
    val title: String,
    val body: String,
    val yes: String,
    val no: String,
    val maybe: String?,
    val acknowledgement: String?,
    val location: String?,
    @SerializedName("deep_link_url") val deepLinkUrl: String?,
    val image: OnboardingInviteImage
) {
    data class OnboardingInviteImage(
        val url: String,
        val width: Int,
        val height: Int
    )
}
