/*
 * Chat socket event outcomes as a sealed set, so a when over a result can cover every case without
 * an else branch: a new message, a new reaction, a reaction deletion or a clinic error.
 */
package com.garmerio.smokefree.clinics.chat.model

import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.clinics.ui.model.MessageReaction

sealed class ChatSocketResult {
    class NewMessage(val message: ChatMessage) : ChatSocketResult()
    class NewReaction(val reaction: MessageReaction) : ChatSocketResult()
    class DeleteReactionResult(val reaction: DeleteReactionMessage) : ChatSocketResult()
    class Error(val message: ClinicErrorMessage) : ChatSocketResult()
}
