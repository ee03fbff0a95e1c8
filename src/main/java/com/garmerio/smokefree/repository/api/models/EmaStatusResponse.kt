/*
 * Gson fills this status payload, mapping the snake_case prompt_id and expires_at keys onto
 * nullable camel-case properties.
 */
package com.garmerio.smokefree.repository.api.models

import com.google.gson.annotations.SerializedName

data class EmaStatusResponse(
    val status: String,
    @SerializedName("prompt_id")
    val promptId: String?,
    @SerializedName("expires_at")
    val expiresAt: String?
)
