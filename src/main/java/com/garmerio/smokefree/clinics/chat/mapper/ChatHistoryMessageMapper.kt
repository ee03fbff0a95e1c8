/*
 * Converts a clinic history API response into UI chat messages for the current account. Each
 * message is marked as the user's own or an expert's, and its headers are shown when its author
 * differs from the previous message's author. Reactions are mapped by ChatReactionMapper, and any
 * exception during mapping becomes a generic error outcome.
 */
package com.garmerio.smokefree.clinics.chat.mapper

import android.util.Log
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.clinics.chat.model.ClinicChatMessage
import com.garmerio.smokefree.clinics.chat.model.ClinicRole
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.repository.api.models.responses.SmokeFreeAPIClinicHistoryResponse
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.date.DateFormatter
import org.joda.time.DateTime

class ChatHistoryMessageMapper(
    private val account: RepositoryAccount,
    private val dateFormatter: DateFormatter,
    private val chatReactionMapper: ChatReactionMapper
) {
    fun mapResultDataToMessages(result: SmokeFreeAPIClinicHistoryResponse): Outcome<List<ChatMessage>> {
        return try {
            if (result.messages.isEmpty()) {
                Outcome.Success(emptyList())
            } else {
                // A missing account UUID becomes an empty string, so no message counts as the
                // current user's unless its author id is also empty.
                val userId = account.getUUID() ?: ""
                val chatMessages = mapMessagesToChatModel(result.messages, userId)
                Outcome.Success(chatMessages)
            }
        } catch (ex: Exception) {
            // Any exception thrown while mapping, including one from the formatter or the reaction
            // mapper, is logged and replaced by the generic error string resource.
            Log.d("***", ex.message ?: "failed to parse messages")
            Outcome.Error(R.string.error_generic)
        }
    }

    /**
     * Checks API response list and checks if series of messages are from different authors.
     */
    private fun mapMessagesToChatModel(
        messages: List<ClinicChatMessage>,
        currentUserId: String
    ): List<ChatMessage> {
        val chatMessages = mutableListOf<ChatMessage>()

        messages.forEachIndexed { index, message ->
            chatMessages.add(
                historyMessageToChatMessage(
                    message,
                    currentUserId,
                    messages.getOrNull(index - 1)?.let { differentId(it, message) } ?: true
                )
            )
        }
        return chatMessages
    }

    private fun differentId(last: ClinicChatMessage, current: ClinicChatMessage) =
        (last.author.id != current.author.id)

    private fun historyMessageToChatMessage(
        message: ClinicChatMessage,
        currentUserId: String,
        newAuthor: Boolean
    ) = ChatMessage(
        text = message.text,
        authorName = message.author.name,
        userId = message.author.id,
        isExpert = message.author.role == ClinicRole.Expert.value,
        isCurrentUser = message.author.id == currentUserId,
        timePublished = message.timetoken,
        datePublished = dateFormatter.format(DateTime(message.timetoken)),
        displayMessageHeaders = newAuthor,
        reactions = if (message.reactions.isNullOrEmpty()) {
            listOf()
        } else {
            chatReactionMapper.mapClinicChatMessageReactions(
                message.reactions,
                currentUserId
            )
        },
        id = message.id
    )
}
