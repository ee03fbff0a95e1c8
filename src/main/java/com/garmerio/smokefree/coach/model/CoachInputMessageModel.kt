/*
 * Builds an outgoing coach message for Gson, sending accountId under the user key.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

/**
 * Only accountId and token must be given; text and type stay mutable after construction.
 */
data class CoachInputMessageModel(
    @SerializedName("user")
    val accountId: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("auth_type")
    val authType: String = "secret",
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("channel")
    val channel: String = "socket",
    @SerializedName("payload")
    val payload: String? = null,
    @SerializedName("type")
    var type: String = "message"
)
