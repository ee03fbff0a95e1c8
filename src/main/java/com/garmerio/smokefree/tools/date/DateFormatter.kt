/*
 * Turns Joda DateTime values into display strings, using the default time zone for any pattern
 * that is applied directly. The format calls and formatDayMonth share generatePrefix, which writes
 * "Today, " or a weekday-and-date prefix ending in a comma and space, so a clock time can follow
 * it. asDateWithDayOfWeekAndTimeZone instead builds an instant from a day of week and a time
 * string.
 */
package com.garmerio.smokefree.tools.date

import com.garmerio.smokefree.data.remote.entity.configs.WorkingHoursEntity

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

class DateFormatter {

    fun format(dateTime: DateTime): String {
        return generatePrefix(dateTime) + dateTime.toString("h:mm a")
    }

    fun format(miliseconds: Long): String {
        return format(DateTime(miliseconds / 10000))
    }

    private fun generatePrefix(time: DateTime): String {
        if (isToday(time)) {
            return "Today, "
        }
        return time.toString("EE, d MMM, ")
    }

    /**
     * Compares calendar dates in the default zone, so any time earlier on the same local day also
     * counts as today.
     */
    private fun isToday(time: DateTime) = LocalDate.now().compareTo(LocalDate(time)) == 0

    fun asDateWithDayOfWeekAndTimeZone(dayOfWeek: Int, timeAsString: String): DateTime {
        val wrappingHours = WorkingHoursEntity(timeAsString)
        // Day, hour and minute are set in the Europe/London zone and then re-expressed in the
        // device zone, so the instant is unchanged but its fields shift by the zone offset;
        // seconds and millis are carried over from the current moment.
        return DateTime()
                .withZone(DateTimeZone.forID("Europe/London"))
                .withDayOfWeek(dayOfWeek)
                .withMinuteOfHour(wrappingHours.minutes)
                .withHourOfDay(wrappingHours.hours)
                .withZone(DateTimeZone.getDefault())
    }

    fun asDayAndMonth(date: DateTime): String {
        return date.toString("d MMM") ?: ""
    }

    fun asFormattedHour(date: DateTime): String {
        return date.toString("h:mm aa")
    }

    fun formatDayMonth(dateTime : DateTime) : String {
        // Returns only the prefix, so the result keeps its trailing ", ".
        return generatePrefix(dateTime)
    }

    fun formatDayMonthYear(dateTime : DateTime) : String {
        return dateTime.toString("dd/MM/YYY")
    }

    fun formatMonthDayYear(dateTime : DateTime) : String {
        return dateTime.toString("MMMM d, yyyy")
    }
}
