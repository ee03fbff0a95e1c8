/*
 * Request body holding an email, plus a language code sent as language_code.
 */
package com.garmerio.smokefree.repository.api.models.requests

import com.google.gson.annotations.SerializedName

data class VerifyUserEmailRequest(
    val email: String,
    @SerializedName("language_code")
    val languageCode: String
)
