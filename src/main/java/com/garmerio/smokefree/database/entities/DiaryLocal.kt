/*
 * Records one diary entry for an account on a Timestamp, with severity, an optional cravings
 * value, spendNrt, smokedCount and optional notes.
 */
package com.garmerio.smokefree.database.entities

import com.google.firebase.Timestamp

/**
 * didSmoke is a nullable Boolean, so it can be true, false or unset.
 */
data class DiaryLocal(
    @JvmField val id: String,
    @JvmField val accountId: String,
    @JvmField val date: Timestamp,
    @JvmField val severity: Float,
    @JvmField val cravings: Float?,
    @JvmField val spendNrt: Float,
    @JvmField val smokedCount: Float,
    @JvmField val didSmoke: Boolean?,
    @JvmField val notes: String?,
)
