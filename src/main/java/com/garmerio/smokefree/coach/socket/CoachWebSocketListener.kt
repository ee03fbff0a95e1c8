/*
 * Each socket callback sends one CoachStatus to the channel with trySend, which does not suspend,
 * so a full or closed channel drops the update instead of blocking the caller. Only onMessage
 * carries content, and the other callbacks report a connection state.
 */
package com.garmerio.smokefree.coach.socket

import com.garmerio.smokefree.coach.mapper.HistoryMessagesMapper
import com.garmerio.smokefree.coach.model.CoachState
import kotlinx.coroutines.channels.SendChannel
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Turns the coach socket's events into CoachStatus updates on the channel.
 */
class CoachWebSocketListener(
    private val channel: SendChannel<CoachStatus>,
    private val mapper: HistoryMessagesMapper
) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        channel.trySend(CoachStatus(state = CoachState.ONLINE))
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Any exception from the mapper becomes a DECODE_ERROR status, so a bad payload is
        // reported rather than thrown.
        val status = try {
            CoachStatus(mapper.mapSocketMessage(text), CoachState.NEW_MESSAGE)
        } catch (e: Exception) {
            CoachStatus(state = CoachState.DECODE_ERROR)
        }
        channel.trySend(status)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        channel.trySend(CoachStatus(state = CoachState.DISCONNECTING))
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        channel.trySend(CoachStatus(state = CoachState.CLOSED))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        channel.trySend(CoachStatus(state = CoachState.OFFLINE_ERROR))
    }
}
