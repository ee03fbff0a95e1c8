/*
 * Converts PubNub chat payloads into UI ChatMessage items and builds outgoing MessageModel
 * payloads. History results and single live messages go through Gson into PubNubClinicMessageModel
 * or MessageModel. Both paths then pass through mapMessageToChatModel, which skips messages
 * without an author and sets the flags from the current account id. ReactionsMapper supplies the
 * reaction lists and also applies live reaction events. Parse failures come back as Outcome.Error
 * with the invalid-format string instead of exceptions.
 */
package com.garmerio.smokefree.clinics.pubnub.mapper

import com.google.gson.Gson
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.clinics.model.AuthorModel
import com.garmerio.smokefree.clinics.model.MessageModel
import com.garmerio.smokefree.clinics.pubnub.models.PubNubClinicMessageModel
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.date.DateFormatter
import com.pubnub.api.models.consumer.history.PNFetchMessagesResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult

class ChatMessageMapper(
    private val account: RepositoryAccount,
    private val reactionsMapper: ReactionsMapper,
    private val dateFormatter: DateFormatter
) {
    private val gson = Gson()

    /**
     * The null-safe access means two authorless messages count as having the same author.
     */
    private fun differentId(current: PubNubClinicMessageModel, last: PubNubClinicMessageModel): Boolean {
        return current.message.author?.user_id != last.message.author?.user_id
    }

    /**
     * The match ignores case, so "Expert" and "EXPERT" both count.
     */
    private fun isExpert(author: AuthorModel): Boolean =
        author.role.equals("expert", true)

    private fun mapMessageToChatModel(
        message: PubNubClinicMessageModel,
        currentUserId: String?,
        isFirstForUser: Boolean
    ): ChatMessage? {
        val msg = message.message
        // Returning null here makes callers leave the message out.
        val author = msg.author ?: return null
        // The timetoken serves both as the publish time and, as a string, as the message id.
        return ChatMessage(
            text = msg.text,
            authorName = author.name,
            userId = author.user_id,
            isExpert = isExpert(author),
            isCurrentUser = author.user_id == currentUserId,
            timePublished = message.timetoken,
            datePublished = dateFormatter.format(message.timetoken),
            displayMessageHeaders = isFirstForUser,
            reactions = reactionsMapper.mapActionsToReactions(message.actions),
            id = message.timetoken.toString()
        )
    }

    /**
     * Builds the payload for a message the current user sends; a missing account id becomes an
     * empty user_id and role is left blank.
     */
    fun mapMessageToModel(chatMessage: String, nickName: String): MessageModel {
        return MessageModel(
            type = "text",
            text = chatMessage,
            AuthorModel(
                user_id = account.getUUID().orEmpty(),
                name = nickName,
                role = ""
            )
        )
    }

    /**
     * Headers show only on the first message in a run by one author, so authors A, A, B give true,
     * false, true. The check looks at the previous input entry, even one that is later dropped for
     * lacking an author.
     */
    fun mapMessagesToChatModel(messages: List<PubNubClinicMessageModel>): List<ChatMessage> {
        val currentUserId = account.getUUID()
        return buildList {
            messages.forEachIndexed { indexOfCurrent, message ->
                val isFirstForUser = messages.getOrNull(indexOfCurrent - 1)
                    ?.let { differentId(it, message) } ?: true
                mapMessageToChatModel(message, currentUserId, isFirstForUser)?.let(::add)
            }
        }
    }

    /**
     * Handles one live message: its untyped payload is written back to JSON and read as
     * MessageModel. A missing timetoken becomes 0, and headers are never shown for these messages.
     */
    fun mapPartToMessage(result: PNMessageResult): Outcome<ChatMessage> {
        return try {
            val json = gson.toJson(result.message)
            val message = gson.fromJson(json, MessageModel::class.java)
            val chatMessage = mapMessageToChatModel(
                message = PubNubClinicMessageModel(
                    message = message,
                    timetoken = result.timetoken ?: 0,
                    actions = null
                ),
                currentUserId = account.getUUID(),
                isFirstForUser = false
            )
            // An authorless message and any parse exception both produce the same error.
            chatMessage?.let { Outcome.Success(it) }
                ?: Outcome.Error(R.string.error_invalid_message_format)
        } catch (exception: Exception) {
            Outcome.Error(R.string.error_invalid_message_format)
        }
    }

    /**
     * Only the channel whose key equals the room id is read.
     */
    fun mapResultDataToMessages(result: PNFetchMessagesResult?, clinicRoom: ClinicRoom): Outcome<List<ChatMessage>> {
        return try {
            // Non-object payloads are dropped before deserialising. The service leaves a channel
            // with no messages out of the result, which reads as an empty list.
            val messages = result
                ?.channels
                ?.get(clinicRoom.id)
                ?.filter { it.message.isJsonObject }.orEmpty()
            // Writing the filtered entries back to JSON lets Gson fill PubNubClinicMessageModel,
            // including the actions that reactions are built from.
            val json = gson.toJson(messages)
            val models = gson.fromJson(json, Array<PubNubClinicMessageModel>::class.java)
            Outcome.Success(mapMessagesToChatModel(models.asList()))
        } catch (exc: Exception) {
            Outcome.Error(R.string.error_invalid_message_format)
        }
    }

    /**
     * Handing the event to ReactionsMapper keeps all reaction counting in one place.
     */
    fun updateMessageWithReaction(result: PNMessageActionResult, message: ChatMessage?): Outcome<ChatMessage> =
        reactionsMapper.updateMessageWithReaction(result, message)
}
