/*
 * Asks the auth interactor on an IO coroutine whether a clinic can be entered. On success it logs
 * a visit and passes the clinic data to the caller's callbacks on the main thread; otherwise it
 * passes an error message id.
 */
package com.garmerio.smokefree.clinics.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garmerio.smokefree.clinics.analytics.ClinicsAnalyticsTracker
import com.garmerio.smokefree.clinics.interfaces.ClinicAuthInteractorInterface
import com.garmerio.smokefree.clinics.ui.model.ClinicData
import com.garmerio.smokefree.clinics.ui.model.ClinicScreenType
import com.garmerio.smokefree.tools.custom.struct.Outcome

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


class ClinicAccessViewModel(
    private val clinicsAnalyticsTracker: ClinicsAnalyticsTracker,
    private val clinicAuthInteractor: ClinicAuthInteractorInterface
) : ViewModel() {

    fun launchClinic(
        nickname: String?,
        roomId: String?,
        doOnSuccess: (ClinicData) -> Unit,
        doOnError: (Int) -> Unit,
        screenType: ClinicScreenType
    ) {
        // The coroutine belongs to viewModelScope, so clearing the ViewModel cancels it.
        viewModelScope.launch(Dispatchers.IO) {
            val result = clinicAuthInteractor.getClinicAccessState(nickname, roomId)
            // Only Success and Error are handled; any other Outcome reaches the else branch and
            // throws IllegalStateException inside the coroutine.
            when(result) {
                is Outcome.Success -> {
                    // The visit is logged only on success, still on the IO thread, and tagged with
                    // the screen the user came from.
                    clinicsAnalyticsTracker.logVisitClinicsFrom(screenType)
                    // Both callbacks are switched to Dispatchers.Main, so they may update views
                    // directly.
                    withContext(Dispatchers.Main) {
                        doOnSuccess(result.data)
                    }
                }
                is Outcome.Error -> {
                    withContext(Dispatchers.Main) {
                        // The caller gets the Int message id carried by the Error, not a text
                        // string.
                        doOnError(result.messageId)
                    }
                }
                else -> throw IllegalStateException()
            }
        }
    }

}
