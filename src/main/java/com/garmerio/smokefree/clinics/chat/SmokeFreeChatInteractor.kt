/*
 * Runs a clinic chat room. It re-authenticates through clinicAuth to get a token, opens an OkHttp
 * WebSocket with that token in the query string, and turns incoming frames into a callbackFlow of
 * Outcome<ChatMessage>. Message history is loaded in pages over REST through api.clinicHistory.
 * The socket, the current room, the message being reacted to and the failure count are shared
 * between caller threads and OkHttp's callback thread, and connection state is published through
 * LiveData. onOpen subscribes to the room stored by fetchMessages, so fetchMessages should run
 * before the flow is collected, and leaveRoom resets that state.
 */
package com.garmerio.smokefree.clinics.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.PreferencesRepository
import com.garmerio.smokefree.clinics.chat.exceptions.ChatServerException
import com.garmerio.smokefree.clinics.chat.exceptions.ModerationWarningException
import com.garmerio.smokefree.clinics.chat.mapper.ChatHistoryMessageMapper
import com.garmerio.smokefree.clinics.chat.mapper.ChatMessageMapper
import com.garmerio.smokefree.clinics.chat.mapper.ChatReactionMapper
import com.garmerio.smokefree.clinics.chat.model.ChatConnectionStatus
import com.garmerio.smokefree.clinics.chat.model.ChatMessagePageModel
import com.garmerio.smokefree.clinics.chat.model.ChatSocketResult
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
import com.garmerio.smokefree.repository.api.models.responses.SmokeFreeAPIClinicAuthenticateResponse
import com.garmerio.smokefree.repository.api.models.responses.SmokeFreeAPIClinicHistoryResponse
import com.garmerio.smokefree.repository.api.models.responses.SmokeFreeAPIErrorResponse
import com.garmerio.smokefree.tools.custom.struct.Outcome

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.logging.HttpLoggingInterceptor

import org.joda.time.DateTime

class SmokeFreeChatInteractor(
    private val api: SmokeFreeAPIProvider,
    private val clinicAuth: ClinicAuthInteractorInterface,
    private val clinicsMapper: ClinicsMapper,
    private val chatMessageMapper: ChatMessageMapper,
    private val chatHistoryMessageMapper: ChatHistoryMessageMapper,
    private val chatReactionMapper: ChatReactionMapper,
    private val prefs: PreferencesRepository,
    private val flavourProvider: FlavourProvider,
    private val dispatcher: CoroutineDispatcher
) : ChatInteractor {

    private val gson = Gson()
    /**
     * Starts as Unknown and is updated with postValue because the socket callbacks run off the
     * main thread. Posts made close together may reach observers only as the last value, so
     * Offline followed by NoService in onFailure can show up as NoService alone.
     */
    private val connectionStatus = MutableLiveData<ChatConnectionStatus>(ChatConnectionStatus.Unknown)
    /**
     * Volatile because onFailure replaces the socket on OkHttp's thread while the public methods
     * read it from callers' threads.
     */
    @Volatile
    private var socket: WebSocket? = null
    /**
     * Set by fetchMessages and read in onOpen, so every connect, reconnects included, re-joins
     * this room; leaveRoom clears it.
     */
    private var currentClinicRoom: ClinicRoom? = null
    /**
     * Only one message is tracked, so a reaction frame from the server is applied to whichever
     * message the most recent add or remove call stored.
     */
    private var lastReactionMessage: ChatMessage? = null
    /**
     * Only ever incremented and onOpen does not reset it, so the limit counts failures over the
     * instance's life, not failures in a row.
     */
    private var connectionFailures = 0

    private val clinicChatUrl: String
        get() = "https://chat.quitcoach.example/"

    /**
     * Nothing connects until the flow is collected; the same listener serves every reconnect, so
     * all sockets feed one channel until the collector cancels.
     */
    private fun asFlow(): Flow<Outcome<ChatMessage>> = callbackFlow {
        val listener = object : WebSocketListener() {
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                connectionStatus.postValue(ChatConnectionStatus.Closed)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                connectionStatus.postValue(ChatConnectionStatus.Disconnecting)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                connectionStatus.postValue(ChatConnectionStatus.Offline)
                // Locks on the interactor, the same monitor leaveRoom uses, so a reconnect cannot
                // interleave with leaving. With a limit of 5, failures 1 to 4 reconnect at once
                // with a fresh token, and the fifth posts NoService and emits an error instead.
                synchronized(this@SmokeFreeChatInteractor) {
                    connectionFailures += 1
                    if (connectionFailures < MAX_CONNECTION_FAILURES) {
                        // A null request means authentication failed; createRequest has already
                        // set the status and left the room, so no retry happens.
                        createRequest()?.let { request ->
                            socket = webSocketClient().newWebSocket(request, this)
                        }
                    } else {
                        connectionStatus.postValue(ChatConnectionStatus.NoService)
                        trySend(Outcome.Error(R.string.all_there_is_a_problem_with_the_service_now))
                    }
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                try {
                    // A null result is a frame the mapper does not recognise, and it is ignored
                    // below.
                    when (val result = chatMessageMapper.mapIncomingMessageToChatModel(text)) {
                        is ChatSocketResult.NewMessage -> trySend(Outcome.Success(result.message))
                        is ChatSocketResult.NewReaction -> lastReactionMessage?.let { message ->
                            val updatedMessage = chatMessageMapper.updateMessageWithReaction(
                                result.reaction,
                                message,
                                1
                            )
                            // Reaction frames are emitted only if a message was stored by
                            // addReactionToMessage or removeMessageReaction; with none stored the
                            // let skips them and nothing is sent.
                            trySend(Outcome.Success(updatedMessage))
                        }
                        is ChatSocketResult.DeleteReactionResult -> lastReactionMessage?.let { message ->
                            val updatedMessage = chatMessageMapper.removeMessageWithReaction(
                                result.reaction,
                                message
                            )
                            trySend(Outcome.Success(updatedMessage))
                        }
                        is ChatSocketResult.Error -> {
                            // A server-reported error reaches the collector wrapped in a
                            // ChatServerException that carries the server's description.
                            val exception = ChatServerException(result.message.description)
                            trySend(Outcome.Error(R.string.communications_error, exception))
                        }
                        null -> {}
                    }
                } catch (e: JsonSyntaxException) {
                    // Malformed JSON becomes an error outcome instead of an exception on OkHttp's
                    // thread, so the flow keeps running.
                    trySend(Outcome.Error(R.string.communications_error))
                } catch (e: JsonParseException) {
                    trySend(Outcome.Error(R.string.communications_error))
                }
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                connectionStatus.postValue(ChatConnectionStatus.Online)
                // Subscribing on every open is what puts the user back in the room after a
                // reconnect from onFailure.
                currentClinicRoom?.let { subscribeToRoom(it) }
            }
        }

        val request = createRequest()
        // If authentication fails no socket is opened; the flow stays open with no items until
        // cancelled, and the status shows why.
        request?.let { socket = webSocketClient().newWebSocket(it, listener) }

        awaitClose {
            closeConnection()
        }
    }

    private fun closeConnection() {
        // 1000 is the WebSocket normal-closure code.
        socket?.close(1000, null)
    }

    /**
     * A ban maps to Banned and every other failure to NoService. After any failure leaveRoom runs,
     * which unsubscribes, clears the token, closes the socket and forgets the room.
     */
    private fun createRequest(): Request? {
        try {
            val token = getToken()
            val updatedUrl = clinicChatUrl + "?token=" + token
            return Request.Builder().url(updatedUrl).build()
        } catch (e: ModerationWarningException) {
            connectionStatus.postValue(ChatConnectionStatus.Banned)
        } catch (e: ChatServerException) {
            connectionStatus.postValue(ChatConnectionStatus.NoService)
        } catch (e: Exception) {
            connectionStatus.postValue(ChatConnectionStatus.NoService)
        }
        // In case of exception we unsubscribe from the room the user may have left
        currentClinicRoom?.let { leaveRoom(it) }
        return null
    }

    @Throws(Exception::class)
    private fun getToken(): String {
        // Each call re-authenticates from the cached auth config. An error response of type
        // "UserBan" becomes ModerationWarningException and any other error becomes
        // ChatServerException; a missing config or token throws a plain Exception.
        val authRequest = clinicAuth.authConfig() ?: throw Exception("No cached auth")
        val pairResult: Pair<SmokeFreeAPIClinicAuthenticateResponse?, SmokeFreeAPIErrorResponse?> =
            api.clinicReauthenticate(authRequest, 5000L)
        pairResult.second?.let {
            if (it.type == "UserBan") {
                throw ModerationWarningException()
            }
            throw ChatServerException(it.description)
        }
        return pairResult.first?.token ?: throw Exception("no token")
    }

    private suspend fun socketAsFlow(): Flow<Outcome<ChatMessage>> =
        withContext(dispatcher) {
            asFlow()
        }

    private fun subscribeToRoom(room: ClinicRoom) {
        socket?.send(chatMessageMapper.subscribeMessage(room))
        connectionStatus.postValue(ChatConnectionStatus.Subscribed)
    }

    private fun unsubscribeFromRoom(room: ClinicRoom) {
        socket?.send(chatMessageMapper.unSubscribeMessage(room))
        connectionStatus.postValue(ChatConnectionStatus.Unsubscribed)
    }

    /**
     * A new client is built for each connection. The 10-second ping lets a dead connection surface
     * as onFailure, which then drives the retry logic.
     */
    private fun webSocketClient(): OkHttpClient {
        val client = OkHttpClient.Builder()
            .pingInterval(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)

        val loggingInterceptor = HttpLoggingInterceptor()
        // The socket URL carries the auth token, so nothing is logged
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        client.interceptors().add(loggingInterceptor)

        return client.build()
    }

    /**
     * ChatInteractor
     */
    override suspend fun addReactionToMessage(
        reactionType: String,
        room: ClinicRoom,
        lastReactionMessage: ChatMessage
    ): Outcome<Boolean> {
        // Stored first so the server's reaction frame is applied to this message in onMessage.
        // Success is returned whenever the message has an id, whether or not a frame was sent.
        this.lastReactionMessage = lastReactionMessage
        lastReactionMessage.id?.let {
            val newReaction = chatReactionMapper.newReaction(reactionType, it, room.id)
            newReaction?.let { socket?.send(gson.toJson(it)) }
            return Outcome.Success(true)
        } ?: return Outcome.Error(R.string.communications_error)
    }

    override fun connectionStatus(): LiveData<ChatConnectionStatus> {
        return connectionStatus
    }

    override fun fetchMessageReactions(): List<String> {
        return chatReactionMapper.availableReactions()
    }

    override suspend fun fetchMessages(
        room: ClinicRoom,
        model: ChatMessagePageModel?
    ): Outcome<List<ChatMessage>> = withContext(dispatcher) {
        try {
            // Storing the room here is what lets onOpen subscribe to it once the socket connects.
            currentClinicRoom = room
            // History is paged backward in milliseconds. The first page starts from now, and later
            // pages start 1 ms before the last published message, so a value of 5000 gives a
            // cursor of 4999 and that message is not fetched again.
            val historyCursor = model?.lastMessagePublished?.let { lastTime ->
                HistoryCursor(null, lastTime.toLong() - 1)
            } ?: HistoryCursor(null, DateTime.now().millis)
            val request =
                ClinicRoomHistoryRequest(
                    room.id,
                    historyCursor,
                    PAGE_MESSAGE_LIMIT
                )
            // A header key is sent only when clinicAuth is an APIClinicAuthInteractor; otherwise
            // the request goes out with an empty token.
            val token = (clinicAuth as? APIClinicAuthInteractor)?.getAPIHeaderAuthKey() ?: ""
            val pairResult: Pair<SmokeFreeAPIClinicHistoryResponse?, SmokeFreeAPIErrorResponse?> =
                api.clinicHistory(token, request)
            val result = pairResult.first
            if (result != null) {
                val messagesOutcome = chatHistoryMessageMapper.mapResultDataToMessages(result)
                // If the mapper returns null, the code falls through to the generic error below.
                messagesOutcome?.let { return@withContext it }
            } else if (pairResult.second != null) {
                return@withContext Outcome.Error(R.string.communications_error)
            }
            Outcome.Error(R.string.communications_error)
        } catch (e: Exception) {
            Outcome.Error(R.string.communications_error)
        }
    }

    override fun getClinicMessageWarning(warningCode: Int): Int? {
        return clinicsMapper.mapWarningsToMessage(warningCode)
    }

    override fun leaveRoom(clinicRoom: ClinicRoom) {
        // Unsubscribing comes before closing so the unsubscribe frame leaves on the still-open
        // socket. Clearing the token makes the next connection re-authenticate.
        synchronized(this) {
            unsubscribeFromRoom(clinicRoom)
            clinicAuth.clearToken()
            closeConnection()
            currentClinicRoom = null
            lastReactionMessage = null
        }
    }

    /**
     * The room that gets subscribed is the one last passed to fetchMessages, held in
     * currentClinicRoom.
     */
    override suspend fun listenToMessagesFor(room: ClinicRoom): Flow<Outcome<ChatMessage>> {
        return socketAsFlow()
    }

    override suspend fun publishMessage(text: String, room: ClinicRoom): Outcome<MessageModel> {
        // A missing nickname is sent as an empty name. The returned model is built locally and
        // returned straight away, without waiting for the server to echo the message.
        val userName = prefs.getNickname() ?: ""
        val newMessage = chatMessageMapper.newMessage(text, userName, room.id)
        socket?.send(gson.toJson(newMessage))
        val ablyModel = chatMessageMapper.newMessageMapped(newMessage)
        return Outcome.Success(ablyModel)
    }

    override suspend fun removeMessageReaction(
        reaction: MessageReaction,
        lastReactionMessage: ChatMessage,
        room: ClinicRoom
    ): Outcome<Boolean> {
        // If the reaction has no id, no delete frame is sent but the call still succeeds; only a
        // message without an id gives an error.
        this.lastReactionMessage = lastReactionMessage
        lastReactionMessage.id?.let { id ->
            reaction.id?.let { reactionId ->
                val deleteReaction =
                    chatReactionMapper.deleteReaction(
                        reactionId,
                        id,
                        room.id,
                        lastReactionMessage.userId
                    )
                socket?.send(gson.toJson(deleteReaction))
            }
            return Outcome.Success(true)
        } ?: return Outcome.Error(R.string.communications_error)
    }

    companion object {
        /**
         * onFailure allows four reconnects before reporting NoService, and each history request
         * asks for 25 messages.
         */
        private const val MAX_CONNECTION_FAILURES = 5
        private const val PAGE_MESSAGE_LIMIT = 25
    }
}
