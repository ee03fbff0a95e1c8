/*
 * Holds nullable start and end strings, which Gson maps by their JSON keys.
 */
package com.garmerio.smokefree.analytics.model

import com.google.gson.annotations.SerializedName

data class QuitHistoryEvent(
    @SerializedName("start")
    val start: String?,
    @SerializedName("end")
    val end: String?
)
