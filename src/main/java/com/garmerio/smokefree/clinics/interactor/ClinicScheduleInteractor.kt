/*
 * Builds day tabs from the clinic groups in remote config and serves each day's expert sessions
 * from the repository. Building the tabs also asks the repository to fetch and store the schedule.
 */
package com.garmerio.smokefree.clinics.interactor

import com.garmerio.smokefree.clinics.model.DayConstants
import com.garmerio.smokefree.clinics.repository.ClinicScheduleRepository
import com.garmerio.smokefree.clinics.ui.model.ClinicTab
import com.garmerio.smokefree.clinics.ui.model.ExpertSession
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager

class ClinicScheduleInteractor(
    private val remoteConfig: RemoteConfigManager,
    private val repository: ClinicScheduleRepository
) {

    fun getClinicTabs(): List<ClinicTab> {
        // A null config or null groups returns an empty list without a fetch. Otherwise days with
        // empty groups are dropped, and each key becomes both the tab key and, through
        // DayConstants, its label.
        remoteConfig.clinicConfig?.groups?.let { map ->
            repository.fetchAndStoreSchedule()
            return map.filter { it.value.isNotEmpty() }
                .map { ClinicTab(key = it.key, label = DayConstants.formattedDate(it.key)) }
        } ?: return emptyList()
    }

    fun getSessionsForDay(dayName: String): List<ExpertSession> {
        return repository.getSessionsForDay(dayName)
    }
}
