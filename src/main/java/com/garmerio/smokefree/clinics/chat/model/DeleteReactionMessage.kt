/*
 * Reaction deletion event, delivered through ChatSocketResult.DeleteReactionResult.
 */
package com.garmerio.smokefree.clinics.chat.model

class DeleteReactionMessage(
    val type: String,
    val id: String,
    val message_id: String,
    val author_id: String
)
