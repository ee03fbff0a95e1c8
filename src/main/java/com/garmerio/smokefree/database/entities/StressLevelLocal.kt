/*
 * Stores one stress reading for an account at a Timestamp as an Int scale, with no range check
 * here.
 */
package com.garmerio.smokefree.database.entities

import com.google.firebase.Timestamp

data class StressLevelLocal(
    @JvmField val id: String,
    @JvmField val accountId: String,
    @JvmField val date: Timestamp,
    @JvmField val scale: Int
)
