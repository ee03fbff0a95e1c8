/*
 * Connects a clinic chat room to an Ably realtime channel and to the REST history endpoint.
 * History pages come from api.clinicHistory. Live events arrive through a callbackFlow that
 * subscribes to the room's channel and maps message and action events to ChatMessage outcomes.
 * listenToMessagesFor must run first: it stores the room, builds and connects the realtime client
 * in configure, and sets currentChannel, which the reaction methods publish on. Adding or removing
 * a reaction stores lastReactionMessage so the flow can apply the echoed event to that message,
 * and leaveRoom tears the client down, including when reauthentication reports a ban.
 */
package com.garmerio.smokefree.clinics.ably

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.clinics.ably.mapper.AblyChatMessageMapper
import com.garmerio.smokefree.clinics.ably.models.NewClinicChatMessage
import com.garmerio.smokefree.clinics.chat.mapper.ChatHistoryMessageMapper
import com.garmerio.smokefree.clinics.chat.mapper.ChatMessageMapper
import com.garmerio.smokefree.clinics.chat.mapper.ChatReactionMapper
import com.garmerio.smokefree.clinics.chat.model.ChannelEventType
import com.garmerio.smokefree.clinics.chat.model.ChatConnectionStatus
import com.garmerio.smokefree.clinics.chat.model.ChatMessagePageModel
import com.garmerio.smokefree.clinics.chat.model.ClinicMessageType
import com.garmerio.smokefree.clinics.interactor.APIClinicAuthInteractor
import com.garmerio.smokefree.clinics.interfaces.ChatInteractor
import com.garmerio.smokefree.clinics.interfaces.ClinicAuthInteractorInterface
import com.garmerio.smokefree.clinics.mapper.ClinicsMapper
import com.garmerio.smokefree.clinics.model.MessageModel
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.clinics.ui.model.MessageReaction
import com.garmerio.smokefree.repository.api.SmokeFreeAPIProvider
import com.garmerio.smokefree.repository.api.models.requests.ClinicRoomHistoryRequest
import com.garmerio.smokefree.repository.api.models.requests.HistoryCursor
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.extensions.capitalizeWords
import io.ably.lib.realtime.AblyRealtime
import io.ably.lib.realtime.Channel
import io.ably.lib.realtime.ChannelBase
import io.ably.lib.realtime.CompletionListener
import io.ably.lib.realtime.ConnectionState
import io.ably.lib.rest.Auth
import io.ably.lib.types.ErrorInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.joda.time.DateTime

class AblyChatInteractor(
  private val ablyConfigurator: AblyConfigurator,
  private val ablyChatMessageMapper: AblyChatMessageMapper,
  private val chatMessageMapper: ChatMessageMapper,
  private val chatHistoryMessageMapper: ChatHistoryMessageMapper,
  private val chatReactionMapper: ChatReactionMapper,
  private val accountRepository: RepositoryAccount,
  private val api: SmokeFreeAPIProvider,
  private val clinicAuth: ClinicAuthInteractorInterface,
  private val clinicsMapper: ClinicsMapper,
  private val dispatcher: CoroutineDispatcher
) : ChatInteractor {

  /**
   * Built lazily by configure; leaveRoom closes it but leaves the reference set, so a later
   * configure skips building and calls connect on the same client.
   */
  private var ably: AblyRealtime? = null
  /**
   * Set when the live flow starts; the reaction methods publish through it, so before
   * listenToMessagesFor they publish nothing yet still return their success values.
   */
  private var currentChannel: Channel? = null
  /**
   * The message a reaction was last added to or removed from; incoming reaction and action events
   * are applied to it and are dropped while it is null.
   */
  private var lastReactionMessage: ChatMessage? = null
  private var currentClinicRoom: ClinicRoom? = null

  /**
   * Pages backwards through history, asking for up to PAGE_MESSAGE_LIMIT (25) messages older than
   * the cursor; any failure, returned or thrown, becomes general_error.
   */
  override suspend fun fetchMessages(room: ClinicRoom, model: ChatMessagePageModel?): Outcome<List<ChatMessage>> = try {
    val request = ClinicRoomHistoryRequest(
      roomId = room.id,
      cursor = model?.lastMessagePublished?.let {
        // Steps one below the last published timestamp so the boundary message is not returned
        // again, e.g. 1000 gives previous 999; with no page model the newest page up to now
        // is requested.
        HistoryCursor(next = null, previous = it.toLong() - 1L)
      } ?: HistoryCursor(next = null, previous = DateTime.now().millis),
      amount = PAGE_MESSAGE_LIMIT
    )
    // The header key is only read when clinicAuth is the API implementation; otherwise an empty
    // key is sent.
    val authKey = (clinicAuth as? APIClinicAuthInteractor)?.getAPIHeaderAuthKey().orEmpty()
    val (data, error) = api.clinicHistory(authKey, request)
    when {
      data != null -> chatHistoryMessageMapper.mapResultDataToMessages(data)
      error != null -> Outcome.Error(R.string.general_error)
      else -> Outcome.Error(R.string.general_error)
    }
  } catch (e: Exception) {
    Outcome.Error(R.string.general_error)
  }

  @Throws(Exception::class)
  override suspend fun listenToMessagesFor(
    currentClinicRoom: ClinicRoom
  ): Flow<Outcome<ChatMessage>>? {
    this.currentClinicRoom = currentClinicRoom
    // configure runs on the injected dispatcher, and a missing account id throws out of this call;
    // the result is null when no client exists after configure.
    return withContext(dispatcher) {
      configure()
      ably?.let { asFlow(it, currentClinicRoom) }
    }
  }

  private fun asFlow(
    realtime: AblyRealtime,
    room: ClinicRoom
  ) = callbackFlow<Outcome<ChatMessage>> {
    val listener = ChannelBase.MessageListener { message ->
      message?.let {
        try {
          // The event name goes through capitalizeWords before valueOf; a name matching no
          // constant throws IllegalArgumentException, which is logged and the event is skipped.
          when (ChannelEventType.valueOf(message.name.capitalizeWords())) {
            ChannelEventType.Message -> {
              val mappedType = ablyChatMessageMapper.messageType(message)
              when (mappedType) {
                // Text events are emitted as whatever Outcome mapPartToMessage returns.
                ClinicMessageType.Text -> trySend(
                  ablyChatMessageMapper.mapPartToMessage(message)
                )
                ClinicMessageType.Reaction -> {
                  // Reaction events are merged into the stored lastReactionMessage; nothing is
                  // emitted when none is stored or the mapper returns null.
                  val mappedMessage = lastReactionMessage?.let { last ->
                    ablyChatMessageMapper.updateMessageWithReaction(
                      message,
                      last,
                      1
                    )
                  }
                  mappedMessage?.let { trySend(Outcome.Success(mappedMessage)) }
                }
                else -> Unit
              }
            }
            // Action events are turned into a removal on lastReactionMessage and emitted only when
            // the mapper returns a message.
            ChannelEventType.Action -> {
              lastReactionMessage?.let {
                val reaction = ablyChatMessageMapper.removeMessageReaction(message, it)
                reaction?.let { trySend(Outcome.Success(reaction)) }
              }
            }
          }
        } catch (iae: IllegalArgumentException) {
          Log.e("CHAT", "Unknown event type ${message.name}")
        } catch (e: Exception) {
          Log.e("CHAT", "Unknown event type ${e.message}")
        }
      }
    }
    // The channel is looked up by room id and overwrites currentChannel each time a flow is
    // collected; awaitClose removes only this listener when collection is cancelled.
    currentChannel = realtime.channels[room.id]
    currentChannel?.subscribe(listener)

    awaitClose {
      currentChannel?.unsubscribe(listener)
    }
  }

  /**
   * Suspends until Ably's completion listener fires, resuming with the mapped new message on
   * success and an error otherwise; without a nickname or client it returns an error without
   * publishing.
   */
  override suspend fun publishMessage(
    chatMessage: String,
    clinicRoom: ClinicRoom
  ): Outcome<MessageModel> = withContext(dispatcher) {
    ablyConfigurator.getNickname()?.let { nickname ->
      ably?.let { realtimeClient ->
        val message: NewClinicChatMessage = chatMessageMapper.newMessage(chatMessage, nickname)
        suspendCancellableCoroutine<Outcome<MessageModel>> { continuation ->
          val completionListener = object : CompletionListener {

            override fun onSuccess() {
              // The lambda is the onCancellation handler, invoked only if the coroutine was
              // already cancelled when resumed.
              continuation.resume(
                Outcome.Success(
                  chatMessageMapper.newMessageMapped(message)
                )
              ) { Outcome.Error(R.string.general_error) }
            }

            override fun onError(reason: ErrorInfo?) {
              continuation.resume(Outcome.Error(R.string.general_error)) {
                Outcome.Error(R.string.general_error)
              }
            }
          }

          // A synchronous throw from publish resumes with an error so the caller is not left
          // suspended.
          try {
            realtimeClient.channels[clinicRoom.id].publish(
              ChannelEventType.Message.value,
              chatMessageMapper.serialisedModel(message),
              completionListener
            )
          } catch (e: Exception) {
            continuation.resume(Outcome.Error(R.string.general_error)) {
              Outcome.Error(R.string.general_error)
            }
          }
        }
      }
    } ?: Outcome.Error(R.string.general_error)
  }

  /**
   * Unsubscribes every listener on the room's channel, closes the client, clears the configurator
   * and the stored room; currentChannel and lastReactionMessage keep their values.
   */
  override fun leaveRoom(clinicRoom: ClinicRoom) {
    ably?.channels?.get(clinicRoom.id)?.unsubscribe()
    ably?.close()
    ablyConfigurator.cleanup()
    currentClinicRoom = null
  }

  override fun getClinicMessageWarning(warning: Int): Int? =
    clinicsMapper.mapWarningsToMessage(warning)

  override fun fetchMessageReactions(): List<String> = chatReactionMapper.availableReactions()

  /**
   * Needs the target message id, returning an error when it is null or newReaction yields null.
   * The publish has no completion listener, so success only means the call did not throw.
   */
  override suspend fun addReactionToMessage(
    reactionText: String,
    room: ClinicRoom,
    lastReactionMessage: ChatMessage
  ): Outcome<Boolean> = try {
    lastReactionMessage.id?.let { messageId ->
      this.lastReactionMessage = lastReactionMessage
      val reactionModel = chatReactionMapper.newReaction(reactionText, messageId)
      reactionModel?.let {
        currentChannel?.publish(ChannelEventType.Message.value, chatReactionMapper.serialised(reactionModel))
        Outcome.Success(true)
      }
    } ?: Outcome.Error(R.string.general_error)
  } catch (e: Exception) {
    Outcome.Error(R.string.general_error)
  }

  /**
   * Returns Success(false) rather than an error when either the reaction id or the message id is
   * missing.
   */
  override suspend fun removeMessageReaction(
    reaction: MessageReaction,
    lastReactionMessage: ChatMessage,
    room: ClinicRoom
  ): Outcome<Boolean> = try {
    reaction.id?.let { reactId ->
      lastReactionMessage.id?.let { msgId ->
        this.lastReactionMessage = lastReactionMessage
        val deleteRequest = chatReactionMapper.deleteReaction(reactId, msgId, room.id)
        currentChannel?.publish(ChannelEventType.Action.value, chatReactionMapper.serialised(deleteRequest))
        Outcome.Success(true)
      }
    } ?: Outcome.Success(false)
  } catch (e: Exception) {
    Outcome.Error(R.string.general_error)
  }

  /**
   * The client is built only while ably is null, but connect runs on every call.
   */
  private suspend fun configure() {
    ably ?: let {
      val accountId = accountRepository.getAccountId()
      // The lazy message lambda throws itself, so the caller sees Exception("No account Id")
      // instead of an IllegalStateException.
      checkNotNull(accountId) { throw Exception("No account Id") }
      ably = ablyConfigurator.configureClient(
        accountId,
        object : Auth.TokenCallback {
          // Ably calls this whenever it needs a token; it reauthenticates with the cached clinic
          // auth config, passing 5 * 1000L, that is 5000, and returns the token or throws.
          override fun getTokenRequest(params: Auth.TokenParams?): Any {
            val authConfig = clinicAuth.authConfig() ?: throw Exception("No cached auth")
            val (authData, authError) = api.clinicReauthenticate(
              authConfig,
              5 * 1000L
            )
            when {
              authError != null -> when {
                // A UserBan error first leaves the current room, closing the client, before the
                // exception reaches Ably.
                authError.type == "UserBan" -> {
                  handleMidSessionUserBan()
                  throw Exception(authError.description)
                }
                else -> throw Exception(authError.description)
              }
              // Data with a null token falls through to the "no token" exception.
              authData != null -> authData.token?.let { return it }
            }
            throw Exception("no token")
          }
        }
      )
      // Only logs the disconnect caused by an expired token (40142); registered once per client.
      ably?.connection?.on { connectionStateChange ->
        connectionStateChange?.let {
          if (it.current === ConnectionState.disconnected &&
            it.reason.code == ABLY_TOKEN_EXPIRED_ERROR
          ) {
            Log.d("888 tokent 888 ", "expired")
          }
        }
      }
    }
    ably?.connect()
  }

  /**
   * Does nothing when no room is stored, for example after leaveRoom has already run.
   */
  fun handleMidSessionUserBan() {
    currentClinicRoom?.let { room ->
      leaveRoom(room)
    }
  }

  /**
   * Returns a new LiveData fixed at Unknown on every call; connection state changes never update
   * it.
   */
  override fun connectionStatus(): LiveData<ChatConnectionStatus> =
    MutableLiveData(ChatConnectionStatus.Unknown)

  companion object {
    private const val PAGE_MESSAGE_LIMIT = 25
    // Ably error code compared against the disconnect reason in configure.
    private const val ABLY_TOKEN_EXPIRED_ERROR = 40142
    private const val CHANNEL_EVENT_MESSAGE = "message"
    private const val CHANNEL_EVENT_ACTION = "action"
  }
}
