/*
 * Describes a session's display time and name, with default and live colour resources.
 */
package com.garmerio.smokefree.clinics.ui.model

import com.garmerio.smokefree.R

data class ExpertSession(
    val formattedTime: String,
    val sessionName: String? = null,
    val time: SessionTime,
    val defaultColour: Int = R.color.background_light,
    val liveColour: Int = R.color.brand_primary_mid
)
