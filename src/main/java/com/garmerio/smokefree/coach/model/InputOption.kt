/*
 * Gson model of one input option: an action, a pattern string, and a default flag read from the
 * "default" key.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

data class InputOption(
    @SerializedName("action")
    var action: String,
    @SerializedName("pattern")
    var pattern: String,
    @SerializedName("default")
    var isDefault: Boolean
)
