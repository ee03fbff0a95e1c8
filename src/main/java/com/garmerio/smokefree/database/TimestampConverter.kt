package com.garmerio.smokefree.database

import androidx.room.TypeConverter
import com.google.firebase.Timestamp

/**
 * Stores a Timestamp as epoch milliseconds.
 */
class TimestampConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun toTimestamp(value: Long?): Timestamp? =
            value?.let { Timestamp(Math.floorDiv(it, 1000L), (Math.floorMod(it, 1000L) * 1_000_000L).toInt()) }

        @TypeConverter
        @JvmStatic
        fun fromTimestamp(value: Timestamp?): Long? = value?.toDate()?.time
    }
}
