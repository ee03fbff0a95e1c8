/*
 * Carries a new clinic chat message's type, text, author and room id, which defaults to empty.
 */
package com.garmerio.smokefree.clinics.ably.models

import com.garmerio.smokefree.clinics.chat.model.ClinicMessageAuthor

data class NewClinicChatMessage(
    val type: String,
    val room_id: String = "",
    val text: String,
    val author: ClinicMessageAuthor
)
