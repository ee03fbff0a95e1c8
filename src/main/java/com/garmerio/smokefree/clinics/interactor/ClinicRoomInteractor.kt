/*
 * Fetches clinic rooms from the "clinicRooms" callable function and turns its loosely typed
 * response into UI rooms. Gson converts the data into ClinicRoomModel objects, and the mapper then
 * converts those. Errors during parsing or mapping are logged and rethrown, while errors from the
 * call itself propagate without this log.
 */
package com.garmerio.smokefree.clinics.interactor

import android.util.Log
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.garmerio.smokefree.clinics.interfaces.ClinicRoomInteractorInterface
import com.garmerio.smokefree.clinics.mapper.ClinicsMapper
import com.garmerio.smokefree.clinics.model.ClinicRoomModel
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import kotlinx.coroutines.tasks.await

class ClinicRoomInteractor(
    private val functions: FirebaseFunctions,
    private val mapper: ClinicsMapper
) : ClinicRoomInteractorInterface {

    companion object {
        private const val TAG = "ClinicRoomInteractor"
        private const val CLINIC_ROOMS_FUNCTION = "clinicRooms"
    }

    override suspend fun fetchClinicRooms(): List<ClinicRoom> {
        Log.v(TAG, "Fetching clinic rooms")
        return functions.getHttpsCallable(CLINIC_ROOMS_FUNCTION).call().await().let { result ->
            try {
                val roomsData = result.data
                val gson = Gson()
                // Serializing to JSON and parsing it back turns the untyped nested maps and lists
                // into a typed array. If the data is not a JSON array, fromJson throws.
                val roomsJson = gson.toJson(roomsData)
                val roomsArray = gson.fromJson(roomsJson, Array<ClinicRoomModel>::class.java)
                return mapper.mapToRooms(roomsArray.toList())
            } catch (e: Exception) {
                Log.e(TAG, "Error occurred fetching clinic rooms")
                throw e
            }
        }
    }
}
