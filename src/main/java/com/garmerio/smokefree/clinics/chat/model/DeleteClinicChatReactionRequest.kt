/*
 * Reaction delete request that the mapper builds and serialises to a JsonObject.
 */
package com.garmerio.smokefree.clinics.chat.model

data class DeleteClinicChatReactionRequest(
    val type: String,
    val id: String,
    val message_id: String,
    val room_id: String = "",
    val author_id: String
)
