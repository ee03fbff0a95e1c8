/*
 * Carries seven optional text strings that Gson parses from JSON, each bound to its key by
 * @SerializedName, so a key missing from the JSON leaves that property null.
 */
package com.garmerio.smokefree.repository.remote_config.models

import com.google.gson.annotations.SerializedName

data class DigaTrialCodeEntry(
    @SerializedName("cancel") val cancel: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("placeholder") val placeholder: String?,
    @SerializedName("loading") val loading: String?,
    @SerializedName("footer") val footer: String?,
    @SerializedName("hint") val hint: String?
)
