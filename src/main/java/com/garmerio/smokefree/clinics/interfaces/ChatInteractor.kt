/*
 * Declares the chat operations of a clinic room: listening to and publishing messages, adding and
 * removing reactions, paging history, leaving the room and watching the connection. The suspending
 * calls report through Outcome. The live listener returns a nullable Flow with one Outcome per
 * message.
 */
package com.garmerio.smokefree.clinics.interfaces

import androidx.lifecycle.LiveData
import com.garmerio.smokefree.clinics.chat.model.ChatConnectionStatus
import com.garmerio.smokefree.clinics.chat.model.ChatMessagePageModel
import com.garmerio.smokefree.clinics.model.MessageModel
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.clinics.ui.model.MessageReaction
import com.garmerio.smokefree.tools.custom.struct.Outcome
import kotlinx.coroutines.flow.Flow

interface ChatInteractor {
  fun fetchMessageReactions(): List<String>

  /**
   * The Flow itself may be null, and the call is declared to throw, so callers need both a null
   * check and a catch.
   */
  @Throws(Throwable::class)
  suspend fun listenToMessagesFor(clinicRoom: ClinicRoom): Flow<Outcome<ChatMessage>>?

  suspend fun publishMessage(text: String, clinicRoom: ClinicRoom): Outcome<MessageModel>

  suspend fun addReactionToMessage(reaction: String, clinicRoom: ClinicRoom, message: ChatMessage): Outcome<Boolean>

  suspend fun removeMessageReaction(
      messageReaction: MessageReaction,
      message: ChatMessage,
      clinicRoom: ClinicRoom): Outcome<Boolean>

  /**
   * The page argument is nullable.
   */
  suspend fun fetchMessages(clinicRoom: ClinicRoom, page: ChatMessagePageModel?): Outcome<List<ChatMessage>>

  fun leaveRoom(room: ClinicRoom)

  fun connectionStatus(): LiveData<ChatConnectionStatus>

  /**
   * Returns null for some codes, so callers must handle a missing warning.
   */
  fun getClinicMessageWarning(code: Int): Int?
}
