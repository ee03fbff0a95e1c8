/*
 * Describes one working day with required open and close strings and an optional topic, each read
 * from the JSON key of the same name.
 */
package com.garmerio.smokefree.data.remote.model

import com.google.gson.annotations.SerializedName

data class WorkingDay(
    @SerializedName("open") val open: String,
    @SerializedName("close") val close: String,
    @SerializedName("topic") val topic: String? = null
)
