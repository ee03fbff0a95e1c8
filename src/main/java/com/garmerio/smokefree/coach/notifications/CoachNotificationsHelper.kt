/*
 * Sorts a date, relative to the quit date, into a coach notification state: before the quit
 * moment, the first 31 days, milestone days, or later.
 */
package com.garmerio.smokefree.coach.notifications

import org.joda.time.DateTime
import org.joda.time.Days

class CoachNotificationsHelper {
    private val specialDays = listOf(35,39,42,46,49,53,56,60,70,80,90)

    private val cutOffDays = 31

    fun getType(quitDate: DateTime, currentDate: DateTime): CoachNotificationState {
        val daysBetween =
            Days.daysBetween(quitDate.withTimeAtStartOfDay(), currentDate.withTimeAtStartOfDay()).days
        if (currentDate.isBefore(quitDate)) {
            return CoachNotificationState.PRE_QUIT
        }
        if (daysBetween < cutOffDays) return CoachNotificationState.WITHIN_QUIT_MONTH
        // daysBetween is 0 on the quit day, so with +1 the list counts from one: 35 matches when
        // daysBetween is 34.
        if (specialDays.contains(daysBetween + 1)) return CoachNotificationState.SPECIAL_DAYS
        return CoachNotificationState.POST_QUIT
    }
}
