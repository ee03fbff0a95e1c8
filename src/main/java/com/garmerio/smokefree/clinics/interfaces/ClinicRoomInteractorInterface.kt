/*
 * Supplies the clinic rooms through one suspending fetch.
 */
package com.garmerio.smokefree.clinics.interfaces

import com.garmerio.smokefree.clinics.ui.model.ClinicRoom

interface ClinicRoomInteractorInterface {
  suspend fun fetchClinicRooms(): List<ClinicRoom>
}
