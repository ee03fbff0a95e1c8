/*
 * Optional room id and name with a room count defaulting to one.
 */
package com.garmerio.smokefree.clinics.ui.model

data class ClinicData(
    val roomId: String? = null,
    val roomName: String? = null,
    val roomCount: Int = 1
)
