/*
 * Keeps expert sessions keyed by day-of-week number, as built by the sessions builder, and looks
 * up one day's sessions by its name.
 */
package com.garmerio.smokefree.clinics.repository

import com.garmerio.smokefree.clinics.model.DayConstants
import com.garmerio.smokefree.clinics.model.ExpertsSessionsBuilder
import com.garmerio.smokefree.clinics.ui.model.ExpertSession

class ClinicScheduleRepository(private val sessionsBuilder: ExpertsSessionsBuilder) {

    var schedule: Map<Int, List<ExpertSession>> = emptyMap()
        private set

    fun fetchAndStoreSchedule() {
        schedule = sessionsBuilder.buildClinicSchedule()
    }

    /**
     * Returns an empty list until fetchAndStoreSchedule has run, or when the converted day number
     * has no entry.
     */
    fun getSessionsForDay(dayName: String): List<ExpertSession> {
        val dayOfWeek = DayConstants.dayOfWeek(dayName)
        return schedule[dayOfWeek] ?: emptyList()
    }
}
