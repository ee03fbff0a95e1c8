package com.garmerio.smokefree.database.entities

import com.google.firebase.Timestamp

/**
 * didSmoke and didSomeoneSmoke are nullable, so an unanswered question stays distinct from false.
 * The three lists themselves are never null.
 */
data class CravingLocal(
    val id: String,
    val accountId: String,
    val date: Timestamp,
    val severity: Float,
    val location: String,
    val notes: String?,
    val address: String?,
    val didSmoke: Boolean?,
    val didSomeoneSmoke: Boolean?,
    val cigarettesSmoked: Float,
    val feelings: List<String>,
    val occupations: List<String>,
    val environments: List<String>,
)
