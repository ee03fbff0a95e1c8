/*
 * Two Joda-Time PeriodType values that set which fields a Period is split into, from years down to
 * either minutes or seconds.
 */
package com.garmerio.smokefree.data.constants

import org.joda.time.DurationFieldType
import org.joda.time.PeriodType

/**
 * The period fields that TimeFormatter shows, with and without seconds.
 */
object ConstantsTime {
    /**
     * With no seconds field, any part of a period shorter than a minute has no field to hold it.
     */
    val DEFAULT_PERIODS_NO_SECONDS: PeriodType = PeriodType.forFields(
        arrayOf(
            DurationFieldType.years(), DurationFieldType.months(), DurationFieldType.weeks(),
            DurationFieldType.days(), DurationFieldType.hours(), DurationFieldType.minutes()
        )
    )
    val DEFAULT_PERIODS: PeriodType = PeriodType.forFields(
        arrayOf(
            DurationFieldType.years(), DurationFieldType.months(), DurationFieldType.weeks(),
            DurationFieldType.days(), DurationFieldType.hours(), DurationFieldType.minutes(),
            DurationFieldType.seconds()
        )
    )
}
