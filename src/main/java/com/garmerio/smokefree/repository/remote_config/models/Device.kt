/*
 * Gson model of country, language and os strings, where os defaults to "android" when built in
 * Kotlin.
 */
package com.garmerio.smokefree.repository.remote_config.models

import com.google.gson.annotations.SerializedName

data class Device(
    @SerializedName("country") val country: String,
    @SerializedName("language") val language: String,
    @SerializedName("os") val os: String = "android"
)
