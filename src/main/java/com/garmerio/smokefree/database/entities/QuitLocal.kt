package com.garmerio.smokefree.database.entities

import com.google.firebase.Timestamp

/**
 * startDate is required but endDate may be null. The counts are Floats, so fractional values fit.
 */
data class QuitLocal(
    val id: String,
    val accountId: String,
    val startDate: Timestamp,
    val endDate: Timestamp?,
    val packetCost: Float,
    val cigarettesPerDay: Float,
    val cigarettesInPack: Float?,
    val cigarettesOnWaking: String?,
    val smokingType: String?,
)
