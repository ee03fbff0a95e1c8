/*
 * Exposes the clinic schedule to the UI by passing calls straight to ClinicScheduleInteractor,
 * with no caching or threading of its own.
 */
package com.garmerio.smokefree.clinics.viewmodel

import androidx.lifecycle.ViewModel

import com.garmerio.smokefree.clinics.interactor.ClinicScheduleInteractor
import com.garmerio.smokefree.clinics.ui.model.ClinicTab
import com.garmerio.smokefree.clinics.ui.model.ExpertSession

class ClinicScheduleViewModel(
    private val scheduleInteractor: ClinicScheduleInteractor
) : ViewModel() {

    fun getClinicTabs(): List<ClinicTab> = scheduleInteractor.getClinicTabs()

    /**
     * dayName is passed on unchanged, and matching it to sessions is left to the interactor.
     */
    fun getSessionsFor(dayName: String): List<ExpertSession> = scheduleInteractor.getSessionsForDay(dayName)

}
