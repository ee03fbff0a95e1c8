/*
 * Gson model of an email subscription, where SerializedName maps each property to its JSON key,
 * for example guide to requires_smoke_free_guide.
 */
package com.garmerio.smokefree.repository.api.models

import com.google.gson.annotations.SerializedName

data class EmailSubscription(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("requires_smoke_free_guide")
    val guide: Boolean,
    @SerializedName("subscribe_to_newsletter")
    val newsletter: Boolean,
    @SerializedName("language_code")
    val languageCode: String
)
