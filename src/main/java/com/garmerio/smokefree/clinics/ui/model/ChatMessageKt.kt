@file:JvmName("ChatMessageKt")

package com.garmerio.smokefree.clinics.ui.model

// Headers are shown when the other message comes from a different author.
fun ChatMessage.applyHeaders(otherMessage: ChatMessage): ChatMessage {
    // Only ever sets headers on, never clears a flag that is already true.
    return if (otherMessage.authorName != authorName) {
        copy(displayMessageHeaders = true)
    } else this
}

/**
 * Identity is the publish time alone, so two messages with equal timestamps match.
 */
fun ChatMessage.isSameAs(otherMessage: ChatMessage): Boolean = timePublished == otherMessage.timePublished
