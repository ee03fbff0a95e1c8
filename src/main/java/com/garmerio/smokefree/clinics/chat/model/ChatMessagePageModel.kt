/*
 * Holds the last published message's time, nullable and defaulting to -1.
 */
package com.garmerio.smokefree.clinics.chat.model

class ChatMessagePageModel(
    val lastMessagePublished: Long? = -1
)
