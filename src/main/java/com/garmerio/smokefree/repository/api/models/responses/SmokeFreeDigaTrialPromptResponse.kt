/*
 * Holds a title, message and style read from JSON keys of the same names; each may be null.
 */
package com.garmerio.smokefree.repository.api.models.responses

import com.google.gson.annotations.SerializedName

data class SmokeFreeDigaTrialPromptResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("style")
    val style: String?,
)
