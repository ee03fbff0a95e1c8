/*
 * Records one craving for an account: its Firebase Timestamp, severity, location, optional notes
 * and address, whether the user or someone else smoked, and how many cigarettes were smoked.
 */
package com.garmerio.smokefree.database.entities

import com.google.firebase.Timestamp

data class CravingLocal(
    @JvmField val id: String,
    @JvmField val accountId: String,
    @JvmField val date: Timestamp,
    @JvmField val severity: Float,
    @JvmField val location: String,
    @JvmField val notes: String?,
    @JvmField val address: String?,
    @JvmField val didSmoke: Boolean?,
    @JvmField val didSomeoneSmoke: Boolean?,
    @JvmField val cigarettesSmoked: Float,
    @JvmField val feelings: List<Int>,
    @JvmField val occupations: List<Int>,
    @JvmField val environments: List<Int>,
)
