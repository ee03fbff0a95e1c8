/*
 * Turns PubNub reaction actions into MessageReaction lists for ChatMessage items.
 * mapActionsToReactions builds the first list from stored actions and keeps only labels allowed by
 * remote config. updateMessageWithReaction applies one live added or removed event to a message
 * and returns a changed copy. Both decide whether a reaction is the current user's by comparing
 * action uuids with the account id.
 */
package com.garmerio.smokefree.clinics.pubnub.mapper

import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.clinics.pubnub.models.ActionsModel
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.clinics.ui.model.MessageReaction
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult

class ReactionsMapper(
   private val account: RepositoryAccount,
   private val remoteConfig: RemoteConfigManager
) {
   /**
    * A missing action timetoken becomes 0; ownership follows the uuid of the user who acted.
    */
   private fun newMessageReaction(result: PNMessageActionResult, reactionCount: Int): MessageReaction {
       return MessageReaction(
           label = result.messageAction.value,
           reactionCount = reactionCount,
           timeToken = result.messageAction.actionTimetoken ?: 0,
           publishedByCurrentUser = result.messageAction.uuid == account.getUUID()
       )
   }

   /**
    * Every event other than "added" (ignoring case) counts as a removal and lowers the count by
    * one.
    */
   private fun updatedReactionCount(result: PNMessageActionResult, reaction: MessageReaction) =
       if (result.event.lowercase() == "added") reaction.reactionCount + 1
       else reaction.reactionCount - 1

   fun mapActionsToReactions(actions: ActionsModel?): List<MessageReaction> {
       val reactions = actions?.reaction
       // Null actions, a missing reaction map or an empty one all give no reactions.
       if (reactions.isNullOrEmpty()) return emptyList()
       // Labels missing from this list are skipped here; updateMessageWithReaction does not check
       // this list.
       val clinicEmojiReactions = remoteConfig.getClinicEmojiReactions()
       return buildList {
           reactions.forEach { (label, users) ->
               if (clinicEmojiReactions.contains(label)) {
                   // The count is the number of users under the label, and the current user's
                   // entry, if any, supplies the timetoken. For example, three users including the
                   // current one give count 3 and publishedByCurrentUser true.
                   val userReaction = users.firstOrNull { it.uuid == account.getUUID() }
                   add(
                       MessageReaction(
                           label,
                           users.size,
                           userReaction?.actionTimetoken ?: 0,
                           publishedByCurrentUser = userReaction != null
                       )
                   )
               }
           }
       }
   }

   /**
    * A new label starts at 1 for an "added" event; a removal of an unshown label changes nothing.
    * An existing entry keeps the current user's flag and token unless this action is theirs.
    * For example, count 1 followed by a removal drops the entry.
    */
   fun updateMessageWithReaction(action: PNMessageActionResult, message: ChatMessage?): Outcome<ChatMessage> {
       // With no message to update, the event is reported as a format error.
       if (message == null) return Outcome.Error(R.string.error_invalid_message_format)
       val newReactions = message.reactions.toMutableList()
       // Matching is by label only, so only the first entry with that label changes.
       val index = message.reactions.indexOfFirst { it.label == action.messageAction.value }
       if (index == -1) {
           if (action.event.lowercase() == "added") {
               newReactions.add(
                   newMessageReaction(action, 1)
               )
           }
       } else {
           val oldReaction = newReactions[index]
           // When the current user made this action, the token and flag come from the action; for
           // anyone else the old token and flag stay.
           val newReaction = if (action.messageAction.uuid == account.getUUID()) newMessageReaction(
               action,
               updatedReactionCount(action, oldReaction)
           ) else MessageReaction(
               label = oldReaction.label,
               reactionCount = updatedReactionCount(action, oldReaction),
               timeToken = oldReaction.timeToken,
               publishedByCurrentUser = oldReaction.publishedByCurrentUser
           )
           // A count of zero or less removes the entry, so a count of 2 followed by a removal
           // gives 1 and stays.
           if (newReaction.reactionCount > 0) {
               newReactions[index] = newReaction
           } else {
               newReactions.removeAt(index)
           }
       }
       // The message is copied with the new list, so the reaction list passed in stays unchanged.
       return Outcome.Success(message.copy(reactions = newReactions))
   }
}
