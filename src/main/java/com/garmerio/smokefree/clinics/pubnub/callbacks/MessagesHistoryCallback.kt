/*
 * Turns a PubNub message-history fetch into a coroutine result. On success, the mapper turns the
 * raw result for the given clinic room into chat messages and the continuation resumes with the
 * mapper's outcome. On failure, it resumes with a fixed error value.
 */
package com.garmerio.smokefree.clinics.pubnub.callbacks

import com.garmerio.smokefree.clinics.pubnub.mapper.ChatMessageMapper
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.pubnub.api.callbacks.PNCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.history.PNFetchMessagesResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class MessagesHistoryCallback(
    private val mapper: ChatMessageMapper,
    private val clinicRoom: ClinicRoom,
    private val continuation: Continuation<Outcome<List<ChatMessage>>>
) : PNCallback<PNFetchMessagesResult> {

    override fun onResponse(result: PNFetchMessagesResult?, status: PNStatus) {
        if (!status.isError) {
            // The result is nullable and is passed to the mapper unchecked, and the mapper returns
            // an Outcome itself, so a mapping failure reaches the caller as is.
            val mapResultDataToMessages = mapper.mapResultDataToMessages(result, clinicRoom)
            continuation.resume(mapResultDataToMessages)
        } else {
            // The error here is a constant and is not derived from the status code.
            continuation.resume(Outcome.Error(2131952545))
        }
    }
}
