/*
 * Request body for a code redemption, where code and email keep their property names and the other
 * three map to snake_case keys.
 */
package com.garmerio.smokefree.repository.api.models.requests

import com.google.gson.annotations.SerializedName

data class DiGACodeRedeemRequest(
    val code: String,
    @SerializedName("language_code")
    val languageCode: String,
    val email: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("account_id")
    val accountId: String
)
