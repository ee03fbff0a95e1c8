/*
 * Clinic authentication result that pairs a token string with a default ClinicRoom.
 */
package com.garmerio.smokefree.repository.api.models.responses

import com.garmerio.smokefree.clinics.ui.model.ClinicRoom

data class SmokeFreeAPIClinicAuthenticateResponse(
    val token: String,
    val defaultRoom: ClinicRoom
)
