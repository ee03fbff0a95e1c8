package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

/**
 * Base of the replies to the coach's queries; they carry the same authorization as a message.
 */
abstract class CoachQueryMessage {
    abstract val type: String?

    @SerializedName("user")
    var user: String? = null
    @SerializedName("token")
    var token: String? = null
    @SerializedName("auth_type")
    var authType: String? = null
    @SerializedName("channel")
    var channel: String? = null

    fun addAuthorization(user: String, token: String) {
        this.user = user
        this.token = token
        authType = "secret"
        channel = "socket"
    }
}
