package com.garmerio.smokefree.database.entities

/**
 * Tip row owned by accountId; tipId, cue and text may be null.
 */
data class TipsLocal(
    val id: String,
    val accountId: String,
    val tipId: String?,
    val cue: String?,
    val order: Int,
    val text: String?
)
