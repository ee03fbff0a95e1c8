/*
 * Turns one day's remote WorkingDay entries into ExpertSession items, one per entry and in the
 * same order, using DateFormatter to place each open and close value on the given day of the week
 * and to render the hour label.
 */
package com.garmerio.smokefree.clinics.mapper

import com.garmerio.smokefree.clinics.ui.model.ExpertSession
import com.garmerio.smokefree.clinics.ui.model.SessionTime
import com.garmerio.smokefree.data.remote.model.WorkingDay
import com.garmerio.smokefree.tools.date.DateFormatter

class ClinicSessionMapper(private val dateFormatter: DateFormatter) {

    private fun mapClinicTimesFor(clinic: WorkingDay, dayOfWeek: Int) =
        with(clinic) {
            SessionTime(
                dateFormatter.asDateWithDayOfWeekAndTimeZone(dayOfWeek, open),
                dateFormatter.asDateWithDayOfWeekAndTimeZone(dayOfWeek, close)
            )
        }

    fun mapSessionData(dayOfWeek: Int, sessions: List<WorkingDay>) =
        sessions.map {
            // Both ends are resolved once, so the label and the stored SessionTime come from the
            // same values.
            val times = mapClinicTimesFor(it, dayOfWeek)
            val startTime = dateFormatter.asFormattedHour(times.startTime)
            val endTime = dateFormatter.asFormattedHour(times.endTime)
            ExpertSession("$startTime - $endTime", it.topic, times)
        }
}
