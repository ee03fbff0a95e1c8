package com.garmerio.smokefree.clinics.ui.model

/**
 * The title and text of the next expert or clinic session, as the dashboard card shows them.
 */
data class NearestExpertSession(
    val name: String,
    val description: String
)
