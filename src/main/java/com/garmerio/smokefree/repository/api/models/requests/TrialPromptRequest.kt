/*
 * Request body whose documentId property is sent under the account_id key and language under
 * language_code.
 */
package com.garmerio.smokefree.repository.api.models.requests

import com.google.gson.annotations.SerializedName

data class TrialPromptRequest(
    @SerializedName("account_id")
    val documentId: String,
    @SerializedName("language_code")
    val language: String
)
