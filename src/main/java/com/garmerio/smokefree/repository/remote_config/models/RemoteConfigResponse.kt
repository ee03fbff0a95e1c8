/*
 * Wraps the configuration object together with an error flag from the same response.
 */
package com.garmerio.smokefree.repository.remote_config.models

import com.google.gson.annotations.SerializedName

data class RemoteConfigResponse(
    @SerializedName("config")
    val config: RemoteConfig,

    @SerializedName("error")
    val error: Boolean
)
