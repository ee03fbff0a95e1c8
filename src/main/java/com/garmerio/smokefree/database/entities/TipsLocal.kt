/*
 * Immutable tip row for an account: optional tip id, cue and text, with integer order.
 */
package com.garmerio.smokefree.database.entities

data class TipsLocal(
    @JvmField val id: String,
    @JvmField val accountId: String,
    @JvmField val tipId: String?,
    @JvmField val cue: String?,
    @JvmField val order: Int,
    @JvmField val text: String?
)
