/*
 * Reads clinic groups from remote config, maps each non-empty day's entries into sessions, and
 * arranges them as a schedule keyed by day of week.
 */
package com.garmerio.smokefree.clinics.model

import com.garmerio.smokefree.clinics.mapper.ClinicSessionMapper
import com.garmerio.smokefree.clinics.ui.model.ExpertSession
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager

class ExpertsSessionsBuilder(
    private val sessionMapper: ClinicSessionMapper,
    private val remoteConfig: RemoteConfigManager,
) {

    fun buildClinicSchedule(): Map<Int, List<ExpertSession>> {
        val allSessions = arrayListOf<ExpertSession>()
        remoteConfig.getClinicConfig()?.groups?.forEach { (dayKey, clinics) ->
            if (clinics.isNotEmpty()) {
                val dayOfWeek = DayConstants.dayOfWeek(dayKey)
                allSessions.addAll(sessionMapper.mapSessionData(dayOfWeek, clinics))
            }
        }
        return buildSchedule(allSessions)
    }

    fun buildSchedule(
        sessions: List<ExpertSession>,
    ): Map<Int, List<ExpertSession>> = sessions.sortedBy {
        // Sorting before grouping keeps each day's list in start order. Because the
        // insertion-ordered map is keyed by the mapped start time's day rather than the config
        // key, days are listed by their earliest session.
        it.time.startTime
    }.groupByTo(
        mutableMapOf(),
        keySelector = { it.time.startTime.dayOfWeek },
        valueTransform = { it }
    )
}
