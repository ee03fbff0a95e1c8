/*
 * Manages an OkHttp web socket to the quit coach chat and exposes its traffic as a cold flow of
 * coach status values. Each collection builds the URL from remote config plus the chat path, opens
 * a socket whose listener pushes into the flow's channel, and stores it so sendMessage and
 * closeConnection reach the latest one. Cancelling the collector closes that socket, and sending
 * before any collection does nothing.
 */
package com.garmerio.smokefree.coach.interactor

import com.garmerio.smokefree.coach.data.CoachUrlManager
import com.garmerio.smokefree.coach.mapper.HistoryMessagesMapper
import com.garmerio.smokefree.coach.socket.CoachStatus
import com.garmerio.smokefree.coach.socket.CoachWebSocketListener
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

class CoachConnectionInteractor(
    private val urlManager: CoachUrlManager,
    private val okHttpClient: OkHttpClient,
    private val remoteConfig: RemoteConfigManager,
    private val mapper: HistoryMessagesMapper
) {
    companion object {
        const val TAG = "Support:CoachConnectionInteractor"
    }

    private var socket: WebSocket? = null

    private fun createRequest(): Request {
        val baseRCUrl = remoteConfig.getQuitCoachUrl()
        val baseUrl = baseRCUrl.replace("https://", "wss://")
        val url = "$baseUrl${urlManager.getChatUrl()}"
        return Request.Builder()
            .url(url)
            .build()
    }

    // Opens the web socket and emits coach status updates until the collector cancels.
    private fun socketAsFlow(): Flow<CoachStatus> = callbackFlow<CoachStatus> {
        val listener = CoachWebSocketListener(channel, mapper)
        val request = createRequest()
        val webSocket = okHttpClient.newWebSocket(request, listener)
        socket = webSocket
        // Keeps the flow open until it is cancelled, then closes with normal-closure code 1000.
        awaitClose {
            webSocket.close(1000, null)
        }
    }

    fun closeConnection() {
        socket?.close(1000, null)
    }

    fun sendMessage(message: String) {
        socket?.send(message)
    }

    fun subscribeToCoachStatus(): Flow<CoachStatus> = socketAsFlow()
}
