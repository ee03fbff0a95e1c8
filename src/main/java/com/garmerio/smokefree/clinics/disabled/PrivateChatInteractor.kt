/*
 * Answers every chat call with fixed results and does no network or storage work. Publishing fails
 * with the generic error string, and warnings come back null. Message and reaction fetches come
 * back empty, reaction changes report false, and leaving a room does nothing. The message stream
 * and connection status calls throw a Throwable instead of returning.
 */
package com.garmerio.smokefree.clinics.disabled

import androidx.lifecycle.LiveData
import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.chat.model.ChatConnectionStatus
import com.garmerio.smokefree.clinics.chat.model.ChatMessagePageModel
import com.garmerio.smokefree.clinics.interfaces.ChatInteractor
import com.garmerio.smokefree.clinics.model.MessageModel
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.clinics.ui.model.MessageReaction
import com.garmerio.smokefree.tools.custom.struct.Outcome
import kotlinx.coroutines.flow.Flow

class PrivateChatInteractor : ChatInteractor{

    override suspend fun publishMessage(message: String, room: ClinicRoom): Outcome<MessageModel> {
        return Outcome.Error(R.string.error_generic)
    }

    override fun getClinicMessageWarning(messageType: Int): Int? {
        return null
    }

    override fun fetchMessageReactions(): List<String> {
        return listOf()
    }

    override fun leaveRoom(clinicRoom: ClinicRoom) {}

    override suspend fun listenToMessagesFor(room: ClinicRoom): Flow<Outcome<ChatMessage>> {
        throw Throwable()
    }

    override fun connectionStatus(): LiveData<ChatConnectionStatus> {
        throw Throwable()
    }

    override suspend fun fetchMessages(
        room: ClinicRoom,
        pageModel: ChatMessagePageModel?
    ): Outcome<List<ChatMessage>> {
        // The result is a success with an empty list whatever the room or page, so callers see no
        // history rather than an error.
        return Outcome.Success(listOf())
    }

    override suspend fun removeMessageReaction(
        reaction: MessageReaction,
        message: ChatMessage,
        room: ClinicRoom,
    ): Outcome<Boolean> {
        // Success(false) means the call completed but no reaction was removed; adding a reaction
        // below reports the same.
        return Outcome.Success(false)
    }

    override suspend fun addReactionToMessage(
        reaction: String,
        room: ClinicRoom,
        message: ChatMessage,
    ): Outcome<Boolean> {
        return Outcome.Success(false)
    }
}
