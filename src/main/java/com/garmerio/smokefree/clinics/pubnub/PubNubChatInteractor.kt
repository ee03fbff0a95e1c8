/*
 * Wraps a PubNub client as the chat interactor: it loads pages of room history, publishes
 * messages, adds and removes reactions, and streams live events. All calls share the one client
 * held in pubNub. Only fetchMessages and listenToMessagesFor create that client, so they must run
 * before publishing or reacting, and leaveRoom tears it down. Each callback-based PubNub request
 * becomes a suspend result through suspendCancellableCoroutine on the injected dispatcher. Replies
 * pass through the mappers, and failures become Outcome.Error with a string resource. Live events
 * arrive through a callbackFlow that forwards new messages and reaction changes on the last
 * message given to a reaction call.
 */
package com.garmerio.smokefree.clinics.pubnub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.chat.model.ChatConnectionStatus
import com.garmerio.smokefree.clinics.chat.model.ChatMessagePageModel
import com.garmerio.smokefree.clinics.interfaces.ChatInteractor
import com.garmerio.smokefree.clinics.mapper.ClinicsMapper
import com.garmerio.smokefree.clinics.model.MessageModel
import com.garmerio.smokefree.clinics.pubnub.mapper.ChatMessageMapper
import com.garmerio.smokefree.clinics.pubnub.mapper.PubNubActionsMapper
import com.garmerio.smokefree.clinics.pubnub.mapper.PubnubErrorMapper
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.clinics.ui.model.MessageReaction
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.pubnub.api.java.PubNub
import com.pubnub.api.java.callbacks.SubscribeCallback
import com.pubnub.api.java.models.consumer.objects_api.channel.PNChannelMetadataResult
import com.pubnub.api.java.models.consumer.objects_api.membership.PNMembershipResult
import com.pubnub.api.java.models.consumer.objects_api.uuid.PNUUIDMetadataResult
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Every suspend method switches to dispatcher before touching the client, so the blocking mapper
 * and configurator work stays off the caller's context.
 */
class PubNubChatInteractor constructor(
    private val pubNubConfigurator: PubNubConfigurator,
    private val chatMessageMapper: ChatMessageMapper,
    private val clinicsMapper: ClinicsMapper,
    private val remoteConfig: RemoteConfigManager,
    private val actionsMapper: PubNubActionsMapper,
    private val dispatcher: CoroutineDispatcher
) : ChatInteractor {

    /**
     * Read by the messageAction listener, so it must be set by addReactionToMessage or
     * removeMessageReaction before the first reaction event arrives. Only reaction events for
     * the message that was passed in last are mapped.
     */
    private lateinit var reactionMessage: ChatMessage
    /**
     * Created by fetchMessages or listenToMessagesFor when null, and cleared by leaveRoom. The
     * other calls use this client and return an error while it is null.
     */
    private var pubNub: PubNub? = null
    /**
     * The flow is cold: the listener is added and the room channel subscribed only when a
     * collector starts.
     */
    private fun asFlow(
        pubNub: PubNub,
        clinicRoom: ClinicRoom
    ): Flow<Outcome<ChatMessage>> {
        return callbackFlow {
            // Only messageAction and message emit anything; signals, metadata, status, presence
            // and file events are ignored.
            val listener = object : SubscribeCallback() {
                override fun signal(pubnub: PubNub, signal: PNSignalResult) {
                }

                override fun uuid(pubnub: PubNub, result: PNUUIDMetadataResult) {
                }

                override fun channel(pubnub: PubNub, result: PNChannelMetadataResult) {
                }

                override fun membership(pubnub: PubNub, result: PNMembershipResult) {
                }

                override fun messageAction(pubNub: PubNub, result: PNMessageActionResult) {
                    // The isInitialized check avoids the exception a lateinit read throws when no
                    // reaction call has run yet. Events are matched by timetoken: a message
                    // published at 42 accepts an action whose messageTimetoken is 42, and actions
                    // for other messages are dropped.
                    if (this@PubNubChatInteractor::reactionMessage.isInitialized &&
                        reactionMessage.timePublished == result.messageAction.messageTimetoken
                    ) {
                        // trySend never suspends, which suits a PubNub callback thread; if the
                        // channel is closed the event is discarded instead of thrown.
                        trySend(chatMessageMapper.updateMessageWithReaction(result, reactionMessage))
                    }
                }

                override fun status(pubnub: PubNub, status: PNStatus) {
                }

                override fun presence(pubnub: PubNub, result: PNPresenceEventResult) {
                }

                override fun message(pubnub: PubNub, result: PNMessageResult) {
                    // Every message event on the subscribed channels is mapped, and the mapper's
                    // Outcome is emitted as is.
                    trySend(chatMessageMapper.mapPartToMessage(result))
                }

                override fun file(pubnub: PubNub, result: PNFileEventResult) {}
            }
            pubNub.addListener(listener)
            pubNub.subscribe().channels(clinicRoom.toChannels()).execute()
            // Suspends until the collector cancels, then detaches only the listener; the channel
            // subscription remains until leaveRoom unsubscribes it.
            awaitClose {
                pubNub.removeListener(listener)
            }
        }
    }

    /**
     * A room maps to exactly one PubNub channel named by its id.
     */
    private fun ClinicRoom.toChannel(): String = this.id

    /**
     * List form for builders that accept several channels.
     */
    private fun ClinicRoom.toChannels(): List<String> = listOf(this.id)

    override suspend fun addReactionToMessage(
        reaction: String,
        room: ClinicRoom,
        reactionMessage: ChatMessage
    ): Outcome<Boolean> {
        // Stored before the request so the listener can match the reaction event that PubNub sends
        // back.
        this.reactionMessage = reactionMessage
        return withContext(dispatcher) {
            // With no client, the call returns an error and sends no request.
            pubNub?.let { pubNub ->
                val action = actionsMapper.mapToAction(reaction, reactionMessage.timePublished)
                suspendCancellableCoroutine<Outcome<Boolean>> { continuation ->
                    pubNub.addMessageAction().channel(room.toChannel()).messageAction(action).async { result ->
                        if (result.isSuccess) {
                            // A Kotlin Result holds either a value or an exception, so the
                            // continuation resumes exactly once.
                            continuation.resume(Outcome.Success(true))
                        }
                        result.exceptionOrNull()?.let {
                            continuation.resume(Outcome.Error(R.string.pubnub_error))
                        }
                    }
                }
            } ?: Outcome.Error(R.string.pubnub_error)

        }
    }

    /**
     * The status is fixed at Online in a new LiveData each call and is never updated.
     */
    override fun connectionStatus(): LiveData<ChatConnectionStatus> = MutableLiveData(ChatConnectionStatus.Online)

    /**
     * The choice of emoji comes from remote config rather than from PubNub.
     */
    override fun fetchMessageReactions(): List<String> = remoteConfig.clinicEmojiReactions

    override suspend fun fetchMessages(
        room: ClinicRoom,
        chatPageModel: ChatMessagePageModel?
    ): Outcome<List<ChatMessage>> {
        return withContext(dispatcher) {
            // Configures a client only when none exists yet.
            pubNub = pubNub ?: pubNubConfigurator.configureClinicClient()
            // Paging works by timetoken: a null page model starts from the newest messages, and
            // otherwise start is the last loaded timetoken, so up to MESSAGE_COUNT older messages
            // come back, with their reactions included. A null client here means the configurator
            // produced none, which is reported as no chat available.
            pubNub?.let { pubNub ->
                suspendCancellableCoroutine<Outcome<List<ChatMessage>>> { continuation ->
                    pubNub.fetchMessages()
                        .maximumPerChannel(MESSAGE_COUNT)
                        .channels(room.toChannels())
                        .start(chatPageModel?.lastMessagePublished)
                        .end(null)
                        .includeMessageActions(true)
                        .async { result ->
                            if (result.isSuccess) {
                                // The mapper already returns an Outcome, so it is resumed
                                // directly.
                                val mappedData = chatMessageMapper.mapResultDataToMessages(result.getOrNull(), room)
                                continuation.resume(mappedData)
                            }
                            result.exceptionOrNull()?.let {
                                continuation.resume(Outcome.Error(R.string.pubnub_error))
                            }
                        }
                }
            } ?: Outcome.Error(R.string.error_message_no_chat_available)
        }
    }

    /**
     * Returns the string resource for a warning code, or null when the mapper has none.
     */
    override fun getClinicMessageWarning(warning: Int): Int? {
        return clinicsMapper.mapWarningsToMessage(warning)
    }

    /**
     * Unsubscribes before destroying so the channel is left cleanly; after the reset, the next
     * fetchMessages or listenToMessagesFor builds a fresh client.
     */
    override fun leaveRoom(clinicRoom: ClinicRoom) {
        pubNub?.unsubscribe()?.channels(clinicRoom.toChannels())?.execute()
        pubNub?.destroy()
        pubNub = null
        pubNubConfigurator.cleanup()
    }

    /**
     * Returns null only when no client could be configured; the returned flow does nothing until
     * it is collected.
     */
    override suspend fun listenToMessagesFor(room: ClinicRoom): Flow<Outcome<ChatMessage>>? {
        return withContext(dispatcher) {
            pubNub = pubNub ?: pubNubConfigurator.configureClinicClient()
            pubNub?.let {
                asFlow(it, room)
            }
        }
    }

    override suspend fun publishMessage(chatMessage: String, room: ClinicRoom): Outcome<MessageModel> {
        return withContext(dispatcher) {
            // Without a nickname the call returns an error before anything is published.
            val nickname = pubNubConfigurator.getNickname() ?: return@withContext Outcome.Error(R.string.pubnub_error)
            val model = chatMessageMapper.mapMessageToModel(chatMessage, nickname)
            pubNub?.let {
                suspendCancellableCoroutine<Outcome<MessageModel>> { continuation ->
                    it.publish()
                        .message(model)
                        .channel(room.toChannel())
                        .async { result ->
                            if (result.isSuccess) {
                                // Success returns the model that was sent, not a copy from the
                                // server.
                                continuation.resume(Outcome.Success(model))
                            }
                            result.exceptionOrNull()?.let {
                                // Publish failures are mapped from the exception's status code, so
                                // the user can see a more specific message than the generic one.
                                continuation.resume(
                                    Outcome.Error(PubnubErrorMapper().mapError(it.statusCode))
                                )
                            }
                        }
                }
            } ?: Outcome.Error(R.string.pubnub_error)
        }
    }

    override suspend fun removeMessageReaction(
        reaction: MessageReaction,
        reactionMessage: ChatMessage,
        room: ClinicRoom
    ): Outcome<Boolean> {
        // Set for the same listener matching as in addReactionToMessage; the removal names the
        // message by its timetoken and the reaction by its own action timetoken.
        this.reactionMessage = reactionMessage
        return withContext(dispatcher) {

            pubNub?.let {
                suspendCancellableCoroutine<Outcome<Boolean>> { continuation ->
                    it.removeMessageAction()
                        .channel(room.toChannel())
                        .messageTimetoken(reactionMessage.timePublished)
                        .actionTimetoken(reaction.timeToken)
                        .async { result ->
                            if (result.isSuccess) {
                                continuation.resume(Outcome.Success(true))
                            }
                            result.exceptionOrNull()?.let {
                                continuation.resume((Outcome.Error(R.string.pubnub_error)))
                            }
                        }
                }
            } ?: Outcome.Error(R.string.pubnub_error)
        }
    }

    companion object {
        /**
         * Upper bound on history messages fetched per page for the room channel.
         */
        private const val MESSAGE_COUNT = 25
    }
}
