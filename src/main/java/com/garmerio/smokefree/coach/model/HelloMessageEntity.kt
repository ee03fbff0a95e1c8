/*
 * Gson model of a hello payload identifying a user by id, token and profile; type, authType and
 * channel carry fixed string defaults.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

/**
 * Only userId, token and profile lack defaults, so every construction must supply them; source and
 * hasOfflineStorage stay null unless given.
 */
data class HelloMessageEntity(
    @SerializedName("type")
    val type: String = "hello",
    @SerializedName("user")
    val userId: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("auth_type")
    val authType: String = "secret",
    @SerializedName("channel")
    val channel: String = "socket",
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("has_offline_store")
    val hasOfflineStorage: String? = null,
    @SerializedName("user_profile")
    val profile: UserProfileEntity
)
