/*
 * Request body whose token is serialised by Gson under the JSON name "token".
 */
package com.garmerio.smokefree.notifications

import com.google.gson.annotations.SerializedName

data class PushTokenRequest(
    @SerializedName("token") private val pushToken: String
)
