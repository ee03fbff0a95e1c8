package com.garmerio.smokefree.database.entities

/**
 * The type allows a null missionId, rating or comment whatever the value of isCompleted.
 */
data class MissionLocal(
    val id: String,
    val accountId: String,
    val missionId: String?,
    val isCompleted: Boolean,
    val rating: Int?,
    val comment: String?,
)
