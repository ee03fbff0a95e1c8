package com.garmerio.smokefree.clinics.model

/**
 * Model for clinics' room.
 */
data class ClinicRoomModel(
    val id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val created: String? = null,
    val updated: String? = null,
    val eTag: String? = null
)
