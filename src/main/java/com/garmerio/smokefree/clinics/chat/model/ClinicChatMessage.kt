/*
 * Clinic room message with author, timetoken, text and a reactions list that may be null.
 */
package com.garmerio.smokefree.clinics.chat.model

class ClinicChatMessage(
    val type: String,
    val id: String,
    val room_id: String,
    val timetoken: Long,
    val text: String,
    val author: ClinicMessageAuthor,
    val reactions: List<ClinicMessageReaction>?
)
