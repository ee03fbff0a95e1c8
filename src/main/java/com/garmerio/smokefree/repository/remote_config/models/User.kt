/*
 * Wraps a single percentile value, which Gson serializes under the key percentile.
 */
package com.garmerio.smokefree.repository.remote_config.models

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("percentile") val percentile: Double
)
