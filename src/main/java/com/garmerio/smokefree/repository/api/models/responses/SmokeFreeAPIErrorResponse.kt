package com.garmerio.smokefree.repository.api.models.responses

/**
 * Without SerializedName, the keys error, description, type and code bind by property name.
 */
data class SmokeFreeAPIErrorResponse(
    val error: Boolean,
    val description: String,
    val type: String,
    val code: String? = null
)
