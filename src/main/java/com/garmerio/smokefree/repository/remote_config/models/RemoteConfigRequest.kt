/*
 * Bundles App and Device objects with a User that defaults to null, each under an explicit Gson
 * key.
 */
package com.garmerio.smokefree.repository.remote_config.models

import com.google.gson.annotations.SerializedName

data class RemoteConfigRequest(
    @SerializedName("app") val app: App,
    @SerializedName("device") val device: Device,
    @SerializedName("user") val user: User? = null
)
