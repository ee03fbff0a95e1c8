/*
 * One sign-in method, whether it is connected, and an optional display name that may be null.
 */
package com.garmerio.smokefree.settings.model

import com.google.gson.annotations.SerializedName

data class SignInOption(
    val type: SignInOptionType,
    @SerializedName("is_connected") val isConnected: Boolean,
    @SerializedName("display_name") val displayName: String? = null
)
