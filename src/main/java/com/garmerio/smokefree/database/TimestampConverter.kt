/*
 * Room type converters that turn a nullable epoch-millisecond Long column into a Firebase
 * Timestamp and back, passing null through in both directions.
 */
package com.garmerio.smokefree.database

import androidx.room.TypeConverter
import com.google.firebase.Timestamp
import java.util.Date

/**
 * Stores a Timestamp as epoch milliseconds.
 */
class TimestampConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun toTimestamp(value: Long?): Timestamp? = value?.let { Timestamp(Date(it)) }

        @TypeConverter
        @JvmStatic
        fun fromTimestamp(value: Timestamp?): Long? = value?.toDate()?.time
    }
}
