/*
 * Stores an account's progress on a mission: the missionId, which may be null, whether it is
 * completed, and an optional rating and comment.
 */
package com.garmerio.smokefree.database.entities

data class MissionLocal(
    @JvmField val id: String,
    @JvmField val accountId: String,
    @JvmField val missionId: String?,
    @JvmField val isCompleted: Boolean,
    @JvmField val rating: Int?,
    @JvmField val comment: String?,
)
