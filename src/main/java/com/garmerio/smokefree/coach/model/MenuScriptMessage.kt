/*
 * Holds a script-trigger message whose properties Gson maps to JSON keys such as user, token and
 * thread.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

/**
 * In Kotlin, type, authType and channel default to trigger, secret and socket, and type alone can
 * be reassigned or null.
 */
data class MenuScriptMessage(
        @SerializedName("type") var type: String? = "trigger",
        @SerializedName("user") val userId: String,
        @SerializedName("token") val token: String,
        @SerializedName("auth_type") val authType: String = "secret",
        @SerializedName("channel") val channel: String = "socket",
        @SerializedName("script") val script: String,
        @SerializedName("thread") val thread: String
)
