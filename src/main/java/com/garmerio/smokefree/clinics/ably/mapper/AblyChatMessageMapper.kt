/*
 * Turns Ably messages whose data is a JsonObject into chat models: each public method reads the
 * JSON through the shared Gson instance into a payload class, then builds or updates a
 * ChatMessage. Data that is not a JsonObject yields null. The current user's UUID from account
 * decides the ownership flags, and a missing UUID becomes an empty string. The reaction methods
 * take a ChatMessage and return a copy with a rebuilt reaction list, leaving the input unchanged.
 */
package com.garmerio.smokefree.clinics.ably.mapper

import com.garmerio.smokefree.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.clinics.ably.models.ClinicMessageTypeStub
import com.garmerio.smokefree.clinics.ably.models.NewClinicChatMessage
import com.garmerio.smokefree.clinics.chat.mapper.ChatReactionMapper
import com.garmerio.smokefree.clinics.chat.model.ClinicMessageType
import com.garmerio.smokefree.clinics.chat.model.ClinicRole
import com.garmerio.smokefree.clinics.chat.model.DeleteClinicChatReactionRequest
import com.garmerio.smokefree.clinics.chat.model.NewClinicChatReaction
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.extensions.capitalizeWords
import io.ably.lib.types.Message
import org.joda.time.DateTime

/**
 * Translates raw Ably [Message] payloads into the chat domain models.
 * The JSON payload is expected in [Message.data].
 */
class AblyChatMessageMapper(
    private val account: RepositoryAccount,
    private val dateFormatter: DateFormatter,
    private val chatReactionMapper: ChatReactionMapper
) {
    /**
     * One Gson instance shared by every parse in this mapper.
     */
    private val gson = Gson()

    /**
     * Reads only the type field through ClinicMessageTypeStub; after capitalizeWords, the text
     * must equal a ClinicMessageType constant name exactly.
     */
    fun messageType(rawMessage: Message): ClinicMessageType? {
        val data = rawMessage.data as? JsonObject ?: return null
        val stub = gson.fromJson(data.toString(), ClinicMessageTypeStub::class.java)
        // valueOf throws when no constant matches, so an unknown type returns null instead.
        return try {
            ClinicMessageType.valueOf(stub.type.capitalizeWords())
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A null conversion result and any exception during parsing both become Outcome.Error with the
     * generic retry string.
     */
    fun mapPartToMessage(result: Message): Outcome<ChatMessage> {
        return try {
            val message = publishedMessageToChatMessage(result)
            if (message != null) {
                Outcome.Success(message)
            } else {
                Outcome.Error(R.string.error_try_again)
            }
        } catch (e: Exception) {
            Outcome.Error(R.string.error_try_again)
        }
    }

    private fun publishedMessageToChatMessage(message: Message): ChatMessage? {
        val data = message.data as? JsonObject ?: return null
        val newMessage = gson.fromJson(data.toString(), NewClinicChatMessage::class.java)
        val uuid = account.getUUID() ?: ""
        // Ably's timestamp in epoch milliseconds is kept raw in timePublished and also formatted
        // for display.
        val timestamp = message.timestamp
        val dateFormatted = dateFormatter.format(DateTime(timestamp))
        // Headers are off and reactions start empty; the reaction methods below return copies with
        // updated lists.
        return ChatMessage(
            text = newMessage.text,
            authorName = newMessage.author.name,
            userId = newMessage.author.id,
            isExpert = newMessage.author.role == ClinicRole.Expert.value,
            isCurrentUser = newMessage.author.id == uuid,
            timePublished = timestamp,
            datePublished = dateFormatted,
            displayMessageHeaders = false,
            reactions = listOf(),
            id = message.id
        )
    }

    /**
     * Matches the reaction by label and shifts that entry's count by delta, dropping it at zero or
     * below. For example, a count of 1 with delta -1 becomes 0 and the entry is removed. An
     * existing entry keeps the current user's id and flag unless this reaction is theirs. Returns
     * null when the payload cannot be parsed.
     */
    fun updateMessageWithReaction(
        reactionPayload: Message,
        chatMessage: ChatMessage,
        delta: Int
    ): ChatMessage? {
        // The reaction event's own Ably id, not the chat message's id, is handed to
        // newMessageReaction.
        val messageId = reactionPayload.id
        newReactionFromPayload(reactionPayload)?.let { reaction ->
            val newReactionList = chatMessage.reactions.toMutableList()
            // Entries are matched by label against the payload's value field.
            val index = newReactionList.indexOfFirst { it.label == reaction.value }
            // A label not yet present is added with a count of 1, whatever delta is.
            if (index == -1) {
                newReactionList.add(
                    chatReactionMapper.newMessageReaction(messageId, reaction, 1)
                )
            } else {
                val newCount = newReactionList[index].reactionCount + delta
                // Only the current user's own reaction rebuilds the entry through
                // newMessageReaction; for others, only the count changes.
                val newReaction = if (reaction.author_id == (account.getUUID() ?: "")) chatReactionMapper.newMessageReaction(
                    messageId, reaction, newCount
                ) else newReactionList[index].copy(reactionCount = newCount)
                // Example: a count of 3 with delta -1 gives 2, so the entry stays.
                if (newReaction.reactionCount > 0) {
                    newReactionList[index] = newReaction
                } else {
                    newReactionList.removeAt(index)
                }
            }
            return chatMessage.copy(reactions = newReactionList)
        }
        // Reached only when the payload could not be read as a reaction.
        return null
    }

    /**
     * Unlike messageType, Gson errors here are caught and return null.
     */
    private fun newReactionFromPayload(message: Message): NewClinicChatReaction? {
        val data = message.data as? JsonObject ?: return null
        return try {
            gson.fromJson(data.toString(), NewClinicChatReaction::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Finds the entry by reaction id and lowers its count by one, removing it at zero; a kept
     * entry gets publishedByCurrentUser set to false.
     */
    fun removeMessageReaction(
        reactionPayload: Message,
        chatMessage: ChatMessage
    ): ChatMessage? {
        reactionDeletionFromPayload(reactionPayload)?.let { deletion ->
            val newReactionList = chatMessage.reactions.toMutableList()
            val index = newReactionList.indexOfFirst { it.id == deletion.id }
            val newCount = newReactionList[index].reactionCount - 1
            // Example: a count of 1 becomes 0 and the entry is dropped, while 3 becomes 2 and
            // stays.
            if (newCount == 0) {
                newReactionList.removeAt(index)
            } else {
                newReactionList[index] = newReactionList[index].copy(reactionCount = newCount, publishedByCurrentUser = false)
            }
            return chatMessage.copy(reactions = newReactionList)
        }
        return null
    }

    /**
     * Same parse-or-null pattern as newReactionFromPayload, for the deletion payload.
     */
    private fun reactionDeletionFromPayload(message: Message): DeleteClinicChatReactionRequest? {
        val data = message.data as? JsonObject ?: return null
        return try {
            gson.fromJson(data.toString(), DeleteClinicChatReactionRequest::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
