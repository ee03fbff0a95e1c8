/*
 * Translates between clinic chat socket payloads and UI models. Incoming JSON is first classified
 * by its type field, then parsed by Gson into a text message, a reaction, a reaction deletion or
 * an error result. Outgoing messages are built for the current account and serialised, and
 * subscribe and unsubscribe requests are encoded as JSON strings. The reaction helpers return a
 * copy of the ChatMessage with its reaction list adjusted; additions are merged by label and
 * deletions are found by reaction id.
 */
package com.garmerio.smokefree.clinics.chat.mapper

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.clinics.ably.models.ClinicMessageTypeStub
import com.garmerio.smokefree.clinics.ably.models.NewClinicChatMessage
import com.garmerio.smokefree.clinics.chat.model.ChatSocketResult
import com.garmerio.smokefree.clinics.chat.model.ClinicChatMessage
import com.garmerio.smokefree.clinics.chat.model.ClinicErrorMessage
import com.garmerio.smokefree.clinics.chat.model.ClinicMessageAuthor
import com.garmerio.smokefree.clinics.chat.model.isExpert
import com.garmerio.smokefree.clinics.chat.model.ClinicMessageReaction
import com.garmerio.smokefree.clinics.chat.model.ClinicMessageType
import com.garmerio.smokefree.clinics.chat.model.ClinicRole
import com.garmerio.smokefree.clinics.chat.model.DeleteReactionMessage
import com.garmerio.smokefree.clinics.chat.model.MessageStatus
import com.garmerio.smokefree.clinics.model.AuthorModel
import com.garmerio.smokefree.clinics.model.MessageModel
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.clinics.ui.model.MessageReaction
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.extensions.capitalizeWords
import org.joda.time.DateTime

class ChatMessageMapper(
    private val account: RepositoryAccount,
    private val dateFormatter: DateFormatter,
    private val reactionMapper: ChatReactionMapper
) {
    /**
     * A single Gson instance handles every parse and serialisation in this class.
     */
    private val gson = Gson()

    /**
     * Checks incoming socket message type and tries to match it to predefined model.
     * Trims type from raw message to match it with existing model e.g. delete_reaction -> DeleteReaction.
     */
    fun mapIncomingMessageToChatModel(payload: String): ChatSocketResult? {
        // The payload is parsed twice: once in messageType to read its type, then again in full as
        // the matching model.
        return messageType(payload)?.let { type ->
            when (type) {
                ClinicMessageType.Text -> ChatSocketResult.NewMessage(
                    mapMessageToChatModel(
                        gson.fromJson(
                            payload,
                            ClinicChatMessage::class.java
                        )
                    )
                )
                ClinicMessageType.Reaction -> ChatSocketResult.NewReaction(
                    mapMessageToReaction(
                        gson.fromJson(
                            payload,
                            ClinicMessageReaction::class.java
                        )
                    )
                )
                ClinicMessageType.DeleteReaction -> ChatSocketResult.DeleteReactionResult(
                    gson.fromJson(
                        payload,
                        DeleteReactionMessage::class.java
                    )
                )
                ClinicMessageType.Error -> ChatSocketResult.Error(
                    gson.fromJson(
                        payload,
                        ClinicErrorMessage::class.java
                    )
                )
                else -> null
            }
        }
    }

    fun messageType(rawMessage: String): ClinicMessageType? {
        // This is a case-insensitive substring test on the whole raw text, so it passes whenever
        // "type" appears anywhere in the payload, not only as a key.
        if (rawMessage.contains("type", true)) {
            // This parse sits outside the try, so invalid JSON throws from this method; only an
            // unknown type name returns null.
            val typeStub = gson.fromJson(rawMessage, ClinicMessageTypeStub::class.java)
            try {
                // valueOf throws IllegalArgumentException for a name with no matching enum
                // constant, and the catch below turns that into null.
                return ClinicMessageType.valueOf(typeStub.type.replace("_", " ").capitalizeWords().replace(" ", ""))
            } catch (exception: Exception) {
                // Unknown message type
            }
        }
        return null
    }

    fun newMessage(
        chatMessage: String,
        nickName: String,
        roomId: String = ""
    ): NewClinicChatMessage {
        // Without an account UUID, the author id is sent as an empty string. The role is always
        // the plain user role.
        val userId = account.getUUID() ?: ""
        return NewClinicChatMessage(
            type = ClinicMessageType.Text.value,
            room_id = roomId,
            text = chatMessage,
            author = ClinicMessageAuthor(
                id = userId,
                name = nickName,
                role = ClinicRole.User.value
            )
        )
    }

    /**
     * Copies the type, text and author into a MessageModel; the room id is not carried over.
     */
    fun newMessageMapped(newMessage: NewClinicChatMessage) = MessageModel(
        type = newMessage.type,
        text = newMessage.text,
        author = AuthorModel(
            user_id = newMessage.author.id,
            name = newMessage.author.name,
            role = newMessage.author.role
        )
    )

    /**
     * Round-trips through a JSON string to get a Gson JsonObject tree of the message.
     */
    fun serialisedModel(model: NewClinicChatMessage): JsonObject =
        gson.fromJson(gson.toJson(model), JsonObject::class.java)

    /**
     * factor is added to an existing reaction's count. For example, a count of 3 with factor -1
     * gives 2 and is kept, while 1 with factor -1 gives 0 and removes the reaction. A label not
     * yet present is added with count 1, whatever the factor. A null reaction id is stored as an
     * empty string. An existing entry keeps the current user's id and flag unless this reaction is
     * theirs, so that their later delete still finds it.
     */
    fun updateMessageWithReaction(
        newReaction: MessageReaction,
        chatMessage: ChatMessage,
        factor: Int
    ): ChatMessage {
        val id = newReaction.id ?: ""
        val reactions = chatMessage.reactions.toMutableList()
        // Entries are matched by label, so reactions of the same kind from different users share
        // one counted entry.
        val index = chatMessage.reactions.indexOfFirst { it.label == newReaction.label }

        if (index == -1) {
            // Reaction type doesn't exist yet for this message. Add new reaction to the list
            reactions.add(
                newMessageReaction(
                    id = id,
                    reaction = newReaction,
                    factor = 1
                )
            )
        } else {
            // Reaction already exist. Check for a match and either update it's value or remove it from the list
            val reactionCount = chatMessage.reactions[index].reactionCount + factor
            val reaction = if (newReaction.publishedByCurrentUser)
                newMessageReaction(id = id, reaction = newReaction, factor = reactionCount)
            else chatMessage.reactions[index].copy(reactionCount = reactionCount)
            if (reaction.reactionCount > 0) {
                reactions[index] = reaction
            } else {
                reactions.removeAt(index)
            }
        }

        return chatMessage.copy(reactions = reactions)
    }

    fun removeMessageWithReaction(
        deletedReaction: DeleteReactionMessage,
        chatMessage: ChatMessage
    ): ChatMessage {
        val reactions = chatMessage.reactions.toMutableList()
        // Deletion matches by reaction id. The id must be present, because an index of -1 makes
        // the next line throw IndexOutOfBoundsException.
        val reactionIndex = chatMessage.reactions.indexOfFirst { it.id == deletedReaction.id }
        val updatedCount = reactions[reactionIndex].reactionCount - 1
        // A count of 1 drops to 0 and removes the entry. A count of 3 becomes 2, and the entry is
        // marked as no longer the current user's.
        if (updatedCount == 0) {
            reactions.removeAt(reactionIndex)
        } else {
            reactions[reactionIndex] = reactions[reactionIndex].copy(
                reactionCount = updatedCount,
                publishedByCurrentUser = false
            )
        }
        return chatMessage.copy(reactions = reactions)
    }

    /**
     * Builds the subscribe request for a room as a JSON string; the unsubscribe request below
     * differs only in its type.
     */
    fun subscribeMessage(clinicRoom: ClinicRoom) =
        gson.toJson(MessageStatus(type = "subscribe", room_id = clinicRoom.id)).toString()

    fun unSubscribeMessage(clinicRoom: ClinicRoom) =
        gson.toJson(MessageStatus(type = "unsubscribe", room_id = clinicRoom.id)).toString()

    /**
     * Live messages always have displayMessageHeaders set to false, unlike history messages, where
     * it depends on the previous author. Null reactions are mapped as an empty list.
     */
    private fun mapMessageToChatModel(message: ClinicChatMessage): ChatMessage {
        val userId = account.getUUID() ?: ""
        val author = message.author
        return ChatMessage(
            text = message.text,
            authorName = author.name,
            userId = author.id,
            isExpert = author.isExpert(),
            isCurrentUser = author.id == userId,
            timePublished = message.timetoken,
            datePublished = dateFormatter.format(DateTime(message.timetoken)),
            displayMessageHeaders = false,
            reactions = reactionMapper.mapClinicChatMessageReactions(
                message.reactions ?: listOf(),
                userId
            ),
            id = message.id
        )
    }

    /**
     * Each socket reaction event stands for a single reaction, so the count is 1.
     * updateMessageWithReaction later merges it into the message's entry by label.
     */
    private fun mapMessageToReaction(reaction: ClinicMessageReaction): MessageReaction {
        val userId = account.getUUID() ?: ""
        return MessageReaction(
            label = reaction.value,
            reactionCount = 1,
            publishedByCurrentUser = reaction.author_id == userId,
            id = reaction.id
        )
    }

    /**
     * The factor argument is stored as the count unchanged, so callers pass the final count rather
     * than a change to it.
     */
    private fun newMessageReaction(
        id: String,
        reaction: MessageReaction,
        factor: Int
    ) = MessageReaction(
        label = reaction.label,
        reactionCount = factor,
        publishedByCurrentUser = reaction.publishedByCurrentUser,
        id = id
    )
}
