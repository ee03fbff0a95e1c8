/*
 * Picks the text for the clinic and expert support cards. getNearestClinic flattens the repository
 * schedule into one list, drops sessions that have already ended, and takes the one whose start is
 * nearest the given time. It then hands that session's name and times to ClinicHoursFormatter. If
 * no session qualifies, and always for experts, it falls back to the SupportType's title and
 * default text.
 */
package com.garmerio.smokefree.clinics.model

import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.repository.ClinicScheduleRepository
import com.garmerio.smokefree.clinics.ui.model.ExpertSession
import com.garmerio.smokefree.clinics.ui.model.NearestExpertSession
import com.garmerio.smokefree.clinics.ui.model.SupportType
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import org.joda.time.DateTime
import java.util.Collections

class BusinessHoursManager(
    private val scheduleRepository: ClinicScheduleRepository,
    private val stringsInteractor: RealStringsInteractor,
    private val hoursFormatter: ClinicHoursFormatter
) {

    /**
     * Experts have no schedule here, so this returns the default title and text for EXPERTS.
     */
    fun getNearestExpertSession(): NearestExpertSession {
        return defaultExpertSession(SupportType.EXPERTS)
    }

    fun getNearestClinic(currentTime: DateTime): NearestExpertSession {
        val schedule = scheduleRepository.schedule
        val type = SupportType.CLINICS
        // A null result means there is no running or upcoming session, so the default clinic text
        // is used.
        nearestSession(schedule, currentTime)?.let {
            val sessionName = formatClinicName(it.sessionName, type)
            val description = hoursFormatter.getFormattedClinicHours(it.time, currentTime)
            return NearestExpertSession(sessionName, description)
        }
        return defaultExpertSession(type)
    }

    private fun nearestSession(
        schedule: Map<Int, List<ExpertSession>>,
        currentTime: DateTime
    ): ExpertSession? {
        if (schedule.isEmpty()) {
            return null
        }
        val sessions = arrayListOf<ExpertSession>()
        // Grouping by day is discarded, so the search runs across all days at once.
        schedule.entries.forEach {
            sessions.addAll(it.value)
        }
        return findClosest(sessions, currentTime)
    }

    private fun findClosest(sessions: List<ExpertSession>, currentTime: DateTime): ExpertSession? {
        if (sessions.isEmpty()) {
            return null
        }
        val filteredSessions = arrayListOf<ExpertSession>()
        sessions.forEach {
            // A session whose end equals or precedes currentTime is dropped, but one still running
            // is kept.
            if (it.time.endTime.isAfter(currentTime)) {
                filteredSessions.add(it)
            }
        }
        return findClosestSession(filteredSessions, currentTime)
    }

    private fun findClosestSession(
        filtered: List<ExpertSession>?,
        currentTime: DateTime
    ): ExpertSession? {
        if (filtered.isNullOrEmpty()) {
            return null
        }
        // Distance is measured from the start in either direction. At 10:00, a session running
        // 9:00–11:00 scores 60 minutes and one starting at 10:30 scores 30, so the later one wins.
        return Collections.min(filtered) { o1, o2 ->
            val absValue =
                Math.abs(o1.time.startTime.millis - currentTime.millis).compareTo(
                    Math.abs(o2.time.startTime.millis - currentTime.millis)
                )
            absValue
        }
    }

    private fun formatClinicName(
        sessionName: String?,
        supportType: SupportType
    ) = (if (sessionName?.isNotEmpty() == true) {
        stringsInteractor.getFormattedString(R.string.mindfulness_screen_info_label_clinics, sessionName)
    } else {
        defaultName(supportType)
    })

    private fun defaultExpertSession(supportType: SupportType) =
        NearestExpertSession(defaultName(supportType), defaultDescription(supportType))

    private fun defaultName(supportType: SupportType) =
        stringsInteractor.getString(supportType.titleText)

    private fun defaultDescription(supportType: SupportType) =
        stringsInteractor.getString(supportType.defaultText)
}
