/*
 * Status payload pairing a type string with the room it concerns.
 */
package com.garmerio.smokefree.clinics.chat.model

class MessageStatus(
    val type: String,
    val room_id: String
)
