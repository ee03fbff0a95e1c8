/*
 * Builds readable duration text from Joda Periods and spans, using string and plural resources
 * from RealStringsInteractor. getPeriodFor and getPeriodWithoutSeconds produce a Period only when
 * the end is strictly after the start. The public getters read DateTime.now() directly and pass it
 * in as one end of the span. getPeriodText and getWidgetPeriodText turn a Period into a long
 * comma-separated list or a short list capped at three units. getTotalTimeBetween picks between a
 * full Period and separate per-unit totals.
 */
package com.garmerio.smokefree.tools.date

import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.constants.ConstantsTime
import com.garmerio.smokefree.tools.resources.RealStringsInteractor

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.Period
import org.joda.time.Seconds

class TimeFormatter(
    private val stringsInteractor: RealStringsInteractor,
    private val dateFormatter: DateFormatter
) {

    /**
     * Returns null when the two instants are equal or reversed, so callers must handle a missing
     * period. The fields used come from ConstantsTime.DEFAULT_PERIODS.
     */
    private fun getPeriodFor(start: DateTime, now: DateTime): Period? {
        if (now.isAfter(start)) {
            return Period(start, now, ConstantsTime.DEFAULT_PERIODS)
        }
        return null
    }

    // Shows at most three units; days, hours, minutes and seconds only fill remaining slots
    private fun getPeriodTextShort(period: Period, showSeconds: Boolean = true): String {
        // Years, months and weeks are always added and counted, so the cap only drops smaller
        // units. For example, 2 weeks, 3 days, 5 hours and 10 minutes gives week, day and hour
        // parts only.
        val parts = arrayListOf<String>()
        var numberOfFields = 0
        if (period.years > 0) {
            numberOfFields++
            parts.add(
                stringsInteractor.getFormattedString(R.string.plurals_short_year, period.years.toString())
            )
        }
        if (period.months > 0) {
            numberOfFields++
            parts.add(
                stringsInteractor.getFormattedString(R.string.plurals_short_month, period.months.toString())
            )
        }
        if (period.weeks > 0) {
            numberOfFields++
            parts.add(
                stringsInteractor.getFormattedString(R.string.plurals_short_week, period.weeks.toString())
            )
        }
        if (period.days > 0 && numberOfFields < 3) {
            numberOfFields++
            parts.add(
                stringsInteractor.getFormattedString(R.string.plurals_short_day, period.days.toString())
            )
        }
        if (period.hours > 0 && numberOfFields < 3) {
            numberOfFields++
            parts.add(
                stringsInteractor.getFormattedString(R.string.plurals_short_hour, period.hours.toString())
            )
        }
        if (period.minutes > 0 && numberOfFields < 3) {
            numberOfFields++
            parts.add(
                stringsInteractor.getFormattedString(R.string.plurals_short_minute, period.minutes.toString())
            )
        }
        // Seconds are added even when zero, so an empty period with showSeconds yields a single
        // zero-seconds part rather than an empty string.
        if (showSeconds && numberOfFields < 3) {
            parts.add(
                stringsInteractor.getFormattedString(R.string.plurals_short_second, period.seconds.toString())
            )
        }
        return parts.joinToString(" ")
    }

    /**
     * Uses the same null rule as getPeriodFor, but with the DEFAULT_PERIODS_NO_SECONDS field set.
     */
    private fun getPeriodWithoutSeconds(start: DateTime, now: DateTime): Period? {
        if (now.isAfter(start)) {
            return Period(start, now, ConstantsTime.DEFAULT_PERIODS_NO_SECONDS)
        }
        return null
    }

    /**
     * The full count is printed, but the plural form is chosen from seconds % 60. For example,
     * 3000000061 selects the form for 1.
     */
    fun formatOverflowSeconds(seconds: Long): String {
        return "%d %s".format(
            seconds,
            stringsInteractor.getQuantityString(R.plurals.seconds, (seconds % 60).toInt())
        )
    }

    fun formatSimpleTime(time: DateTime): String {
        return dateFormatter.asFormattedHour(time)
    }

    /**
     * Gives the span from the current moment to a future date, or null if the date is not later
     * than now.
     */
    fun getPeriodFromNowTo(date: DateTime): Period? {
        val now = DateTime.now()
        return getPeriodFor(now, date)
    }

    /**
     * The long form has no unit cap and lists each nonzero field. Seconds appear only with
     * showSeconds, and then even when zero. Without seconds, an all-zero period returns "".
     */
    fun getPeriodText(
        period: Period,
        shortPeriod: Boolean = false,
        showSeconds: Boolean = false
    ): String {
        if (shortPeriod) {
            return getPeriodTextShort(period, showSeconds)
        }
        val parts = arrayListOf<String>()
        if (period.years > 0) {
            parts.add(
                "%1d %2s".format(
                    period.years,
                    stringsInteractor.getQuantityString(R.plurals.years, period.years)
                )
            )
        }
        if (period.months > 0) {
            parts.add(
                "%1d %2s".format(
                    period.months,
                    stringsInteractor.getQuantityString(R.plurals.months, period.months)
                )
            )
        }
        if (period.weeks > 0) {
            parts.add(
                "%1d %2s".format(
                    period.weeks,
                    stringsInteractor.getQuantityString(R.plurals.weeks, period.weeks)
                )
            )
        }
        if (period.days > 0) {
            parts.add(
                "%1d %2s".format(
                    period.days,
                    stringsInteractor.getQuantityString(R.plurals.days, period.days)
                )
            )
        }
        if (period.hours > 0) {
            parts.add(
                "%1d %2s".format(
                    period.hours,
                    stringsInteractor.getQuantityString(R.plurals.hours, period.hours)
                )
            )
        }
        if (period.minutes > 0) {
            parts.add(
                "%1d %2s".format(
                    period.minutes,
                    stringsInteractor.getQuantityString(R.plurals.minutes, period.minutes)
                )
            )
        }
        if (showSeconds) {
            parts.add(
                "%1d %2s".format(
                    period.seconds,
                    stringsInteractor.getQuantityString(R.plurals.seconds, period.seconds)
                )
            )
        }

        return parts.joinToString(", ")
    }

    /**
     * Gives the time elapsed since date, or null when date is not in the past.
     */
    fun getPeriodToNowFrom(date: DateTime): Period? {
        val now = DateTime.now()
        return getPeriodFor(date, now)
    }

    fun getPeriodToNowFromWithoutSeconds(date: DateTime): Period? {
        val now = DateTime.now()
        return getPeriodWithoutSeconds(date, now)
    }

    fun getTotalTimeBetween(
        dateStart: DateTime,
        dateEnd: DateTime,
        isShort: Boolean = false
    ): String {
        if (!isShort) {
            // A reversed or equal span makes getPeriodFor return null, which becomes an empty
            // string.
            return getPeriodFor(dateStart, dateEnd)?.let {
                getPeriodText(it, shortPeriod = false, showSeconds = true)
            }.orEmpty()
        }
        val parts = arrayListOf<String>()
        // Each unit is a total over the whole span, not a remainder. For example, a 26-hour span
        // gives 1 day, 26 hours, 1560 minutes and 93600 seconds.
        val days = Days.daysBetween(dateStart, dateEnd).days
        if (days > 0) {
            val period = Period.days(days)
            // Uses the default long form, so a single-field Period becomes one part.
            parts.add(getPeriodText(period))
        }
        val hours = Hours.hoursBetween(dateStart, dateEnd).hours
        if (hours > 0) {
            val period = Period.hours(hours)
            parts.add(getPeriodText(period))
        }
        val minutes = Minutes.minutesBetween(dateStart, dateEnd).minutes
        if (minutes > 0) {
            val period = Period.minutes(minutes)
            parts.add(getPeriodText(period))
        }
        // Computed in Long from millis so that the value can go beyond the Int range.
        val seconds = (dateEnd.millis - dateStart.millis) / 1000
        // Seconds.secondsBetween only fits an Int, larger spans are formatted directly
        when {
            // A negative span falls in this range, and s <= 0 then adds nothing. A value below
            // Int.MIN_VALUE matches neither branch.
            seconds in Int.MIN_VALUE..Int.MAX_VALUE -> {
                val s = Seconds.secondsBetween(dateStart, dateEnd).seconds
                if (s > 0) {
                    val period = Period.seconds(s)
                    // showSeconds is required here, because the long form otherwise omits the
                    // seconds field and would add an empty part.
                    parts.add(getPeriodText(period, showSeconds = true))
                }
            }
            seconds > Int.MAX_VALUE -> parts.add(formatOverflowSeconds(seconds))
        }
        return parts.joinToString(", ")
    }

    /**
     * Uses the short form without seconds, so the result has at most three parts and is empty for
     * an all-zero period.
     */
    fun getWidgetPeriodText(period: Period): String {
        return getPeriodTextShort(period, showSeconds = false)
    }
}
