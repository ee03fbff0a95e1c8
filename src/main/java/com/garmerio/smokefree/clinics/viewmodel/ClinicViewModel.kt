/*
 * Loads clinic rooms on an injected dispatcher, publishes the result as an Outcome through one
 * LiveData, and forwards room-entry events to analytics.
 */
package com.garmerio.smokefree.clinics.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.analytics.ClinicsAnalyticsTracker
import com.garmerio.smokefree.clinics.interfaces.ClinicRoomInteractorInterface
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.tools.custom.struct.Outcome

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class ClinicViewModel(
    private val clinicRoomInteractor: ClinicRoomInteractorInterface,
    private val clinicsAnalyticsTracker: ClinicsAnalyticsTracker,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * This one LiveData is shared by every getRooms call and holds no value until the first fetch
     * posts one.
     */
    private var clinicRoomsLiveData = MutableLiveData<Outcome<List<ClinicRoom>>>()

    fun getRooms(): LiveData<Outcome<List<ClinicRoom>>> {
        // Each call starts a new fetch, even if one is already running. The same LiveData is
        // returned at once and is updated when the fetch ends, so two calls post twice to the same
        // observers.
        viewModelScope.launch(dispatcher) {
            try {
                val clinicRoomResponseData = clinicRoomInteractor.fetchClinicRooms()
                // postValue works from any thread, and if several posts arrive before the main
                // thread dispatches them, observers see only the last.
                clinicRoomsLiveData.postValue(Outcome.Success(clinicRoomResponseData))
            } catch (e: Exception) {
                // Only a fixed message is logged, without the exception, and observers receive the
                // generic error string id.
                Log.e(TAG, "Error occurred fetching rooms")
                clinicRoomsLiveData.postValue(Outcome.Error(R.string.generic_error_message))
            }
        }
        return clinicRoomsLiveData
    }

    fun trackExploreClinicRoom(roomId: String) {
        clinicsAnalyticsTracker.logEnterClinicRoom(roomId)
    }

    companion object {
        private const val TAG = "ClinicViewModel"
    }

}
