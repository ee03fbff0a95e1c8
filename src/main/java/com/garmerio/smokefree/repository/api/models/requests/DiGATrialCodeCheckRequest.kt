/*
 * Request body pairing a study code with a language code, both serialized under snake_case keys.
 */
package com.garmerio.smokefree.repository.api.models.requests

import com.google.gson.annotations.SerializedName

data class DiGATrialCodeCheckRequest(
    @SerializedName("study_code")
    val studyCode: String,
    @SerializedName("language_code")
    val languageCode: String
)
