/*
 * Message reaction; the mapper counts only type "reaction" with an allowed value.
 */
package com.garmerio.smokefree.clinics.chat.model

class ClinicMessageReaction(
    val type: String,
    val value: String,
    val id: String,
    val message_id: String,
    val author_id: String
)
