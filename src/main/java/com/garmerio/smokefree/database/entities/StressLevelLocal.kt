package com.garmerio.smokefree.database.entities

import com.google.firebase.Timestamp

/**
 * scale is a plain Int, and this class enforces no range on it.
 */
data class StressLevelLocal(
    val id: String,
    val accountId: String,
    val date: Timestamp,
    val scale: Int
)
