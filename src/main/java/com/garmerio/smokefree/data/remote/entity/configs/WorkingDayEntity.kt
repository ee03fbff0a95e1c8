/*
 * Holds one day's opening and closing times as raw JSON strings.
 */
package com.garmerio.smokefree.data.remote.entity.configs

import com.google.gson.annotations.SerializedName

data class WorkingDayEntity(
    @SerializedName("open")
    val openString: String,
    @SerializedName("close")
    val closeString: String
) {
    /**
     * Parsed again on every read, so a malformed string throws here rather than during JSON
     * parsing.
     */
    val open: WorkingHoursEntity
        get() = WorkingHoursEntity(openString)

    val close: WorkingHoursEntity
        get() = WorkingHoursEntity(closeString)
}
