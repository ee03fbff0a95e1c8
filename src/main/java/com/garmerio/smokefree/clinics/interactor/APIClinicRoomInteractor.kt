/*
 * Loads clinic rooms through the API provider, passing a key string that stringsInteractor looks
 * up by a fixed resource number.
 */
package com.garmerio.smokefree.clinics.interactor

import com.garmerio.smokefree.clinics.interfaces.ClinicRoomInteractorInterface
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.repository.api.SmokeFreeAPIProvider
import com.garmerio.smokefree.tools.resources.RealStringsInteractor

class APIClinicRoomInteractor(
    private val api: SmokeFreeAPIProvider,
    private val stringsInteractor: RealStringsInteractor
) : ClinicRoomInteractorInterface {
    override suspend fun fetchClinicRooms() : List<ClinicRoom> {
        val awsKey = stringsInteractor.getString(2131953157)
        val response = api.clinicRooms(awsKey)
        // The response is a pair: first holds the rooms on success; otherwise second's
        // description, which may be null, becomes the exception message.
        if(response.first != null) {
            return response.first!!
        } else {
            throw Exception(response.second?.description)
        }
    }
}
