package com.garmerio.smokefree.clinics.ui.model

/**
 * One schedule tab: key is the day group name ("monday"), label the short day shown ("Mon").
 */
data class ClinicTab(
    val key: String,
    val label: String
)
