package com.garmerio.smokefree.database.entities

import com.google.firebase.Timestamp

/**
 * cravings and didSmoke may be null, which keeps "not recorded" apart from zero or false.
 */
data class DiaryLocal(
    val id: String,
    val accountId: String,
    val date: Timestamp,
    val severity: Float,
    val cravings: Float?,
    val spendNrt: Float,
    val smokedCount: Float,
    val didSmoke: Boolean?,
    val notes: String?,
)
