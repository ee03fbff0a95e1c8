/*
 * Carries one chat reaction with its type, value, message, author and room.
 */
package com.garmerio.smokefree.clinics.chat.model

data class NewClinicChatReaction(
    val type: String,
    val value: String,
    val message_id: String,
    val author_id: String,
    val room_id: String = "",
)
