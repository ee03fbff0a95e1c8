/*
 * Pure helpers that turn clock times into reminder delays and combine setting flags into yes/no
 * decisions about which reminders run. The delay and mission-day functions share the same
 * arithmetic on hour and minute only, so seconds and dates are ignored. No state is kept, so calls
 * can come in any order.
 */
package com.garmerio.smokefree.reminders

import com.garmerio.smokefree.data.remote.entity.firebase.TimeEntity
import com.garmerio.smokefree.missions.model.TotalMissionEntity
import org.joda.time.DateTime
import org.joda.time.Days

class RemindersHelper {
    fun getNotificationDelayMinutes(now: DateTime, reminderTime: TimeEntity): Long {
        // Example: now 22:30 and reminder 08:15 give (8-22)*60 + (15-30) = -855, then -855 + 1440
        // = 585 minutes; an exact match gives 0 and becomes a full day.
        val difference = reminderTime.hours.minus(now.hourOfDay)
            .times(60L).plus(reminderTime.minutes.minus(now.minuteOfHour))
        // Reminder time already passed today, so schedule it for the next day
        return if (difference <= 0) {
            difference.plus(1440)
        } else {
            difference
        }
    }

    fun getNotificationDelayMinutes(now: DateTime, reminderTime: DateTime): Long {
        // Only the hour and minute of reminderTime count, so its date has no effect.
        val difference = reminderTime.hourOfDay.minus(now.hourOfDay)
            .times(60L).plus(reminderTime.minuteOfHour.minus(now.minuteOfHour))
        // Reminder time already passed today, so schedule it for the next day
        return if (difference <= 0) {
            difference.plus(1440)
        } else {
            difference
        }
    }

    fun areCoachRemindersEnabled(
        hasRemindersOn: Boolean,
        hasCoachRemindersOn: Boolean,
        systemAllowsRemindersOn: Boolean,
        userHasPremium: Boolean,
    ): Boolean {
        return hasRemindersOn && hasCoachRemindersOn && systemAllowsRemindersOn && userHasPremium
    }

    fun areDiaryRemindersEnabled(
        hasRemindersOn: Boolean,
        hasRemindersOff: Boolean,
    ): Boolean {
        return hasRemindersOn && !hasRemindersOff
    }

    fun getDaysSinceQuitForMissionReminder(now: DateTime, quitDate: DateTime, reminderTime: TimeEntity): Int {
        val daysSinceQuit = Days.daysBetween(
            quitDate.withTimeAtStartOfDay(),
            now.withTimeAtStartOfDay(),
        ).days
        // Same arithmetic as the delay: if the reminder time has passed today or is now, the next
        // firing falls tomorrow, so the day count is one higher.
        val minutesUntilReminder = reminderTime.hours.minus(now.hourOfDay)
            .times(60).plus(reminderTime.minutes.minus(now.minuteOfHour))
        return if (minutesUntilReminder > 0) {
            daysSinceQuit
        } else {
            daysSinceQuit + 1
        }
    }

    fun isNeedToStartMissionReminder(
        isPremiumActive: Boolean,
        dragonsAmount: Int,
        totalMissionEntity: TotalMissionEntity?,
        areNotificationsEnabled: Boolean,
        areNotificationsDisabled: Boolean,
    ): Boolean {
        // The disabled flag is checked first, so it overrides the enabled flag; the null check
        // must come before isComplete.
        return when {
            areNotificationsDisabled -> false
            totalMissionEntity == null -> false
            totalMissionEntity.isComplete -> false
            dragonsAmount > 1 && !isPremiumActive -> false
            areNotificationsEnabled -> true
            else -> false
        }
    }
}
