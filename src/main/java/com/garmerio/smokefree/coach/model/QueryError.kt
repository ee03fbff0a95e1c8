/*
 * Maps an error code and message to JSON, with the error flag defaulting to true.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

data class QueryError(
        @SerializedName("code") val code: Int,
        @SerializedName("message") val message: String,
        @SerializedName("error") val error: Boolean = true
)
