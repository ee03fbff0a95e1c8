/*
 * Stores one quit attempt for an account: the start Timestamp, an optional end Timestamp, packet
 * cost and daily cigarettes as Floats, plus an optional pack size, cigarettesOnWaking and
 * smokingType.
 */
package com.garmerio.smokefree.database.entities

import com.google.firebase.Timestamp

data class QuitLocal(
    @JvmField val id: String,
    @JvmField val accountId: String,
    @JvmField val startDate: Timestamp,
    @JvmField val endDate: Timestamp?,
    @JvmField val packetCost: Float,
    @JvmField val cigarettesPerDay: Float,
    @JvmField val cigarettesInPack: Float?,
    @JvmField val cigarettesOnWaking: String?,
    @JvmField val smokingType: String?,
)
