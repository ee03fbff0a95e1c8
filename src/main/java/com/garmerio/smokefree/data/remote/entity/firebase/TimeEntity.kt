/*
 * Holds an hour and minute read from the hour and minute fields, and formats them as a clock
 * string.
 */
package com.garmerio.smokefree.data.remote.entity.firebase

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class TimeEntity(
    @SerializedName("hour")
    @get:PropertyName("hour") @set:PropertyName("hour")
    var hours: Int = 0,
    @SerializedName("minute")
    @get:PropertyName("minute") @set:PropertyName("minute")
    var minutes: Int = 0
) : BaseFirebaseEntity() {
    companion object {
        private const val TIME_FORMAT_12 = "hh:mm a"
        private const val TIME_FORMAT_24 = "HH:mm"
    }

    /**
     * Sets today's date, in the default zone, to hours:minutes and formats it with a 24-hour or
     * 12-hour pattern. For example, 14 and 5 give 14:05 or 02:05 PM. withTime throws when hours is
     * outside 0-23 or minutes is outside 0-59.
     */
    fun toString(is24HoursFormat: Boolean): String {
        return DateTime.now()
            .withTime(hours, minutes, 0, 0)
            .toString(if (is24HoursFormat) TIME_FORMAT_24 else TIME_FORMAT_12)
    }
}
