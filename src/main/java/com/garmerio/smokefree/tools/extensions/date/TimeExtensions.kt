/*
 * Converts between Joda DateTime, epoch milliseconds and Firebase Timestamp, and reads a Timestamp
 * either in UTC or in the device's default zone.
 */
package com.garmerio.smokefree.tools.extensions.date

import com.google.firebase.Timestamp

import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

fun DateTime.toTimestamp(): Timestamp {
    val seconds = getSeconds()
    // The sub-second part is dropped, so 1500 ms becomes Timestamp(1, 0).
    return Timestamp(seconds, 0)
}

fun Long.toTimestamp(): Timestamp {
    return DateTime(this).toTimestamp()
}

fun DateTime.getSeconds() = this.millis / 1000

// Millis to seconds
fun timezoneOffsetInSeconds(): Int = TimeZone.getDefault().rawOffset / 1000

fun Timestamp.toDateTime(): DateTime = DateTime(this.toDate())

fun DateTime.toISOString(): String = this.toString(ISODateTimeFormat.dateTime())

fun Timestamp.toLocalTime(): DateTime {
    val utcTime = this.toUTCDateTime()
    val stampDateTime = this.toDateTime()
    // A stamp at exactly midnight UTC is kept in UTC, so a date stored that way is not shifted
    // onto the previous day in zones behind UTC. Any other stamp is read in the default zone.
    return if (utcTime == utcTime.withTimeAtStartOfDay()) {
        utcTime
    } else stampDateTime
}

fun Timestamp.toUTCDateTime(): DateTime = DateTime(this.toDate()).withZone(
    DateTimeZone.UTC)
