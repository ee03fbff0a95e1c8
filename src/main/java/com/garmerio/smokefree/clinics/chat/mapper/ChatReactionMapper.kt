/*
 * Builds and reads chat reaction payloads for clinic rooms. Outgoing add and delete requests get
 * the current account's UUID as author and are turned into Gson JsonObjects. Incoming reactions
 * are filtered against the emoji list from remote config and grouped into per-emoji counts. Each
 * count records whether the current user reacted.
 */
package com.garmerio.smokefree.clinics.chat.mapper

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.clinics.chat.model.ClinicActionType
import com.garmerio.smokefree.clinics.chat.model.ClinicMessageReaction
import com.garmerio.smokefree.clinics.chat.model.ClinicMessageType
import com.garmerio.smokefree.clinics.chat.model.DeleteClinicChatReactionRequest
import com.garmerio.smokefree.clinics.chat.model.NewClinicChatReaction
import com.garmerio.smokefree.clinics.ui.model.MessageReaction
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager

class ChatReactionMapper(private val account: RepositoryAccount, private val remoteConfig: RemoteConfigManager) {

    private val gson = Gson()

    /**
     * Round-trips through a JSON string so the result is a mutable JsonObject, with field names
     * taken from the Kotlin properties such as message_id.
     */
    fun serialised(reaction: NewClinicChatReaction): JsonObject = gson.fromJson(gson.toJson(reaction), JsonObject::class.java)

    fun serialised(reaction: DeleteClinicChatReactionRequest): JsonObject = gson.fromJson(gson.toJson(reaction), JsonObject::class.java)

    fun availableReactions(): List<String> = remoteConfig.clinicEmojiReactions

    /**
     * Room and author default to empty strings, so callers that only know the reaction and message
     * ids can still build a request.
     */
    fun deleteReaction(reactionId: String, messageId: String, roomId: String = "", authorId: String = "") = DeleteClinicChatReactionRequest(
        type = ClinicActionType.DeleteReaction.value,
        id = reactionId,
        message_id = messageId,
        room_id = roomId,
        author_id = authorId
    )

    /**
     * Groups reactions by emoji in order of first appearance. For example, with allowed
     * ["like","love"] and reactions like/A/r1, like/B/r2, love/B/r3 and uuid B, the result is like
     * with count 2, author true and id r2, then love with count 1, author true and id r3.
     */
    fun mapClinicChatMessageReactions(reactions: List<ClinicMessageReaction>, uuid: String): List<MessageReaction> {
        val messageReactions: MutableList<MessageReaction> = mutableListOf()

        val availableReactions = remoteConfig.clinicEmojiReactions

        // Drops non-reaction entries and any emoji no longer in the remote list, so neither can
        // show up in the counts.
        val reactionsList = reactions.filter { it.type == "reaction" && availableReactions.contains(it.value) }

        val customReactions: List<Pair<String, String?>> = reactionsList.map {
            // Keeps the reaction id only for the current user's own reactions, which lets the
            // later step tell theirs apart from others'.
            Pair(it.value, if (it.author_id == uuid) it.id else null)
        }

        val countReactions: Map<String, Int> = customReactions.groupingBy { it.first }.eachCount()
        countReactions.forEach { (reaction, count) ->
            val usersReactions = customReactions.filter { it.first == reaction && it.second != null }
            // If the same user somehow has several entries for one emoji, only the first id is
            // kept.
            val usersReaction = usersReactions.firstOrNull()
            val isAuthor = usersReaction != null
            val reactionId = usersReaction?.second
            messageReactions.add(MessageReaction(reaction, count, 0, isAuthor, reactionId))
        }

        return messageReactions
    }

    /**
     * The author flag compares against the account UUID, falling back to an empty string when
     * there is none.
     */
    fun newMessageReaction(id: String, newReaction: NewClinicChatReaction, count: Int): MessageReaction =
        MessageReaction(newReaction.value, count, 0, newReaction.author_id == (account.getUUID() ?: ""), id)

    /**
     * Returns null when the account has no UUID, so no reaction request is built without an
     * author.
     */
    fun newReaction(reaction: String, messageId: String, roomId: String = ""): NewClinicChatReaction? {
        val userId = account.getUUID()
        if (userId != null) {
            return NewClinicChatReaction(
                type = ClinicMessageType.Reaction.value,
                value = reaction,
                message_id = messageId,
                author_id = userId,
                room_id = roomId
            )
        }
        return null
    }
}
