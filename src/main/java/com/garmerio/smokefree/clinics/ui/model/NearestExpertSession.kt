package com.garmerio.smokefree.clinics.ui.model

/**
 * Name and description of the nearest expert or clinic session, shown on the dashboard card.
 */
data class NearestExpertSession(
    val name: String,
    val description: String
)
