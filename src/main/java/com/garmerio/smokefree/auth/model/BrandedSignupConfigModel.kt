/*
 * Gson-mapped configuration for a branded signup screen: copy, image link, commitment flag,
 * messages and the list of questions to ask.
 */
package com.garmerio.smokefree.auth.model

import com.google.gson.annotations.SerializedName

/**
 * Because shouldDisplayCommitment has no default, Kotlin emits no no-arg constructor, so Gson
 * fills absent keys with null rather than these defaults, questions included.
 */
data class BrandedSignupConfigModel(
    @SerializedName("identifier") val identifier: String? = null,
    @SerializedName("call_to_action") val callToAction: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("h1") val header: String? = null,
    @SerializedName("body") val bodyText: String? = null,
    @SerializedName("questions") val questions: List<QuestionModel>? = emptyList(),
    @SerializedName("should_display_commitment")
    val shouldDisplayCommitment: Boolean?,
    @SerializedName("small_print") val smallPrint: String? = null,
    @SerializedName("success_message") val successMessage: String? = null
)
