/*
 * Builds the four weekly check-ins of a plan from its start date, the completed check-in map and
 * the current time, and packs them into one CheckIns summary. checkIns calls state for each
 * check-in, which gets its window from checkInRange. The resulting list then feeds
 * getDaysTillNextCheckIn and getProgress.
 */
package com.garmerio.smokefree.survey.plan

import com.google.firebase.Timestamp
import com.garmerio.smokefree.R
import com.garmerio.smokefree.survey.ui.model.CheckIn
import com.garmerio.smokefree.survey.ui.model.CheckInState
import com.garmerio.smokefree.survey.ui.model.CheckIns
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Interval

class PlanCheckInBuilder(private val stringsInteractor: RealStringsInteractor) {
    fun checkIns(
        planStartDate: DateTime,
        completedCheckIns: Map<String, Timestamp>?,
        currentDate: DateTime
    ): CheckIns {
        // Check-ins are numbered 1 to 4 and kept in that order, so the first PENDING entry found
        // later is the earliest upcoming one.
        val checkIns = listOf(1, 2, 3, 4).map { state(it, completedCheckIns, currentDate, planStartDate) }
        val dueNow = checkIns.any { it.state == CheckInState.DUE }
        val daysTillNextCheckIn = getDaysTillNextCheckIn(checkIns, currentDate)
        return CheckIns(
            checkIns[0],
            checkIns[1],
            checkIns[2],
            checkIns[3],
            planWeek(planStartDate, currentDate),
            dueNow,
            getProgress(checkIns),
            daysTillNextCheckIn
        )
    }

    fun planWeek(planStartDate: DateTime, currentDate: DateTime): Int {
        // Only the start is truncated to midnight, so a start on day 0 at 15:00 and now on day 8
        // at 10:00 gives 8 days, week 2; negative counts and counts of 28 or more both give 5.
        val numDays = Days.daysBetween(planStartDate.withTimeAtStartOfDay(), currentDate).days
        return when {
            numDays in 0..6 -> 1
            numDays in 7..13 -> 2
            numDays in 14..20 -> 3
            numDays in 21..27 -> 4
            else -> 5
        }
    }

    private fun state(
        checkInNumber: Int,
        completedCheckIns: Map<String, Timestamp>?,
        currentDate: DateTime,
        planStartDate: DateTime
    ): CheckIn {
        // Completion is keyed by the check-in number as a string, and a null map means none are
        // complete.
        val complete = completedCheckIns?.containsKey(checkInNumber.toString()) ?: false
        val checkInRange = checkInRange(checkInNumber, planStartDate)
        val checkInInterval = Interval(checkInRange.first, checkInRange.second)
        var state: CheckInState
        // The branches are checked in order, so a completed check-in stays COMPLETE after its
        // window; only PENDING keeps the window start as its date.
        var date: DateTime? = checkInRange.first
        if (complete) {
            state = CheckInState.COMPLETE
            date = null
        } else if (currentDate.isAfter(checkInRange.second)) {
            state = CheckInState.MISSED
            date = null
        } else if (!checkInInterval.contains(currentDate)) {
            state = CheckInState.PENDING
        } else {
            state = CheckInState.DUE
            date = null
        }
        return CheckIn(stringsInteractor.getFormattedString(R.string.array_plan_check_in, checkInNumber.toString()), state, date)
    }

    private fun checkInRange(week: Int, time: DateTime): Pair<DateTime, DateTime> {
        // Check-in n opens at midnight 7n-1 days after the start and closes at 09:00 7n+6 days
        // after it, so check-in 1 runs from day 6 to day 13 at 09:00.
        val start = week * 7
        val startDate = time.plusDays(start-1).withTimeAtStartOfDay()
        val endDate = time.plusDays(start + 6).withHourOfDay(9)
        return Pair(startDate, endDate)
    }

    private fun getDaysTillNextCheckIn(list: List<CheckIn>, time: DateTime): Int {
        val next = list.filter { it.state == CheckInState.PENDING && it.nextCheckInDate != null }
        return if(next.isNotEmpty()) {
            // Whole days to the day after the window opens: now at noon on day 2 with a window
            // opening on day 6 gives 4; 0 when nothing is pending.
            return Days.daysBetween(time, next.first().nextCheckInDate!!.plusDays(1)).days
        } else {
            0
        }
    }

    private fun getProgress(checkIns: List<CheckIn>): Int {
        val count = checkIns.size
        // Missed check-ins count as done, so each settled check-in adds 25; one missed and two
        // complete gives 75.
        val completed = checkIns.count { it.state == CheckInState.MISSED || it.state == CheckInState.COMPLETE }
        return ((completed.toDouble() / count.toDouble())*100).toInt()
    }
}
