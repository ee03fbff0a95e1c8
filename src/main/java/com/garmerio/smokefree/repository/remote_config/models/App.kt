/*
 * Gson model pairing an integer build number with a string id.
 */
package com.garmerio.smokefree.repository.remote_config.models

import com.google.gson.annotations.SerializedName

data class App(
    @SerializedName("build") val build: Int,
    @SerializedName("id") val id: String
)
