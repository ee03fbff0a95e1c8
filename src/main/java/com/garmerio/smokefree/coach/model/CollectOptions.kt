/*
 * Gson model pairing a key string with its list of InputOption entries.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

data class CollectOptions(
    @SerializedName("options")
    var options: List<InputOption>,
    @SerializedName("key")
    var key: String,
)
