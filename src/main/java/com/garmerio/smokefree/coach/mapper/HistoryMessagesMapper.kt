/*
 * Turns a single coach message model into a UI message, choosing its display text, visual style
 * and keyboard type from the model's fields and whether it came from the bot. mapMessage handles
 * history entries and is reused by mapSocketMessage for live socket payloads, which are always
 * treated as bot messages.
 */
package com.garmerio.smokefree.coach.mapper

import com.google.gson.Gson
import com.garmerio.smokefree.coach.model.CollectOptions
import com.garmerio.smokefree.coach.model.CoachHistoryMessageModel
import com.garmerio.smokefree.coach.model.CoachQuickReply
import com.garmerio.smokefree.coach.model.KeyboardType
import com.garmerio.smokefree.coach.ui.model.CoachHistoryItem
import com.garmerio.smokefree.coach.ui.model.CoachHistoryMessage
import com.garmerio.smokefree.coach.ui.model.MessageStyle
import com.garmerio.smokefree.tools.extensions.isOnlyEmoji
import org.joda.time.DateTime

class HistoryMessagesMapper {

    /**
     * The checks run in order. Emoji-only text wins first, split by sender, and other user
     * messages are plain outgoing. Bot messages are then tested for files, then type "image_menu",
     * then content "quote", then plain. For example, a bot message with files and type
     * "image_menu" becomes IN_IMAGE_VIEW.
     */
    private fun mapStyle(message: CoachHistoryMessageModel, fromBot: Boolean): MessageStyle {
        if (!fromBot && message.text?.isOnlyEmoji() == true) {
            return MessageStyle.OUT_EMOJI
        } else if (message.text?.isOnlyEmoji() == true) {
            return MessageStyle.IN_EMOJI
        } else if (!fromBot) {
            return MessageStyle.OUT_MESSAGE
        } else {
            return when {
                !message.files.isNullOrEmpty() -> MessageStyle.IN_IMAGE_VIEW
                message.type == "image_menu" -> MessageStyle.IN_IMAGE_MENU
                message.content == "quote" -> MessageStyle.IN_MOTIVATION
                else -> MessageStyle.IN_MESSAGE
            }
        }
    }

    fun mapMessage(model: CoachHistoryMessageModel,
                   fromBot: Boolean): CoachHistoryMessage =
        CoachHistoryMessage(
            type = model.type,
            name = model.name,
            text = if (fromBot) model.text ?: ""
            else model.displayText ?: model.text ?: "",
            quickReplies = model.quickReplies,
            imageUrl = model.files?.firstOrNull()?.url,
            author = model.author,
            keyboardType = mapKeyboardType(
                model.inputType,
                model.enableInput,
                model.quickReplies,
                model.type,
                model.collectOptions),
            style = mapStyle(model, fromBot),
            diaries = model.diaries,
            cravings = model.cravings
        )

    fun mapSocketMessage(text: String): CoachHistoryItem {
        // The !! throws if the text parses to null. created is the device's current time at
        // mapping.
        val socketMessage = Gson().fromJson(text, CoachHistoryMessageModel::class.java)!!
        val mappedMessage = mapMessage(socketMessage, true)
        return CoachHistoryItem(
            mappedMessage,
            true,
            DateTime.now().toString()
        )
    }

    private fun mapKeyboardType(inputType: String?,
                        enableInput: Boolean?,
                        quickReplies: List<CoachQuickReply?>?,
                        type: String?,
                        collectOptions: CollectOptions?): KeyboardType {
        // The first match wins. Any non-null inputType decides the result, and only the exact
        // strings "datetime" and "number" get special keyboards. After that, enableInput true
        // opens text input, and quick replies suppress input before collect options are
        // considered. For example, null inputType, null enableInput and one quick reply give NONE
        // even when collect options exist.
        return when {
            inputType.equals("datetime") -> KeyboardType.DATE_TIME
            inputType.equals("number") -> KeyboardType.NUMERIC
            inputType != null -> KeyboardType.ALPHANUMERIC
            enableInput == true -> KeyboardType.ALPHANUMERIC
            (!quickReplies.isNullOrEmpty()) -> KeyboardType.NONE
            // ignoreCase is false, so "Message" does not match.
            type.equals("message", false) && hasInputOption(collectOptions) -> KeyboardType.ALPHANUMERIC
            else -> KeyboardType.NONE
        }
    }
    /**
     * True only when the options list is non-null and non-empty. A null CollectOptions gives
     * false.
     */
    private fun hasInputOption(options: CollectOptions?): Boolean = !options?.options.isNullOrEmpty()
}
