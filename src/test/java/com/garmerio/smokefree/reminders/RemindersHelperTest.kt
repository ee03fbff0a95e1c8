/*
 * Pins how RemindersHelper computes reminder delays, mission day counts and the reminder toggles,
 * all against a fixed evening time.
 */
package com.garmerio.smokefree.reminders

import com.garmerio.smokefree.data.remote.entity.firebase.TimeEntity
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RemindersHelperTest {
    private val helper = RemindersHelper()
    /**
     * 22:30 on 10 March 2024 is the reference time for every case below.
     */
    private val now = DateTime(2024, 3, 10, 22, 30)

    @Test
    fun delayIsUntilTheNextReminderTimeAndNeverZero() {
        // 22:45 minus 22:30 gives 15 minutes.
        assertEquals(15L, helper.getNotificationDelayMinutes(now, TimeEntity(22, 45)))
        // Past today: tomorrow 08:15.
        assertEquals(585L, helper.getNotificationDelayMinutes(now, TimeEntity(8, 15)))
        // Same minute: a full day later.
        assertEquals(1440L, helper.getNotificationDelayMinutes(now, TimeEntity(22, 30)))
        // The DateTime form ignores the reminder's date.
        assertEquals(585L, helper.getNotificationDelayMinutes(now, DateTime(2020, 1, 1, 8, 15)))
    }

    @Test
    fun missionDayCountsTomorrowWhenTheReminderTimeHasPassed() {
        // Quitting at 09:00 on 8 March gives 2 days at a 23:00 reminder, which has not yet passed.
        // A 22:30 reminder is equal to now and counts as passed, so the count moves on to 3.
        val quit = DateTime(2024, 3, 8, 9, 0)
        assertEquals(2, helper.getDaysSinceQuitForMissionReminder(now, quit, TimeEntity(23, 0)))
        assertEquals(3, helper.getDaysSinceQuitForMissionReminder(now, quit, TimeEntity(22, 30)))
    }

    @Test
    fun diaryRemindersGiveWayToCoachReminders() {
        // RemindersViewModel passes the coach result as the "off" flag.
        assertTrue(helper.areDiaryRemindersEnabled(true, false))
        // With the coach result passed as true, diary reminders are off.
        assertFalse(helper.areDiaryRemindersEnabled(true, true))
        assertFalse(helper.areCoachRemindersEnabled(true, true, false, true))
        // Expected false for this combination of arguments.
        assertFalse(helper.isNeedToStartMissionReminder(true, 1, null, true, false))
    }
}
