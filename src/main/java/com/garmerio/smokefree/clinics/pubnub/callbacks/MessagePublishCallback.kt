/*
 * Turns a PubNub publish callback into the result of a suspended coroutine. When PubNub answers,
 * the stored continuation resumes with a success that holds the same message model that was passed
 * in, or with an error built by mapping the status code.
 */
package com.garmerio.smokefree.clinics.pubnub.callbacks

import com.garmerio.smokefree.clinics.model.MessageModel
import com.garmerio.smokefree.clinics.pubnub.mapper.PubnubErrorMapper
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.pubnub.api.callbacks.PNCallback
import com.pubnub.api.models.consumer.PNPublishResult
import com.pubnub.api.models.consumer.PNStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class MessagePublishCallback(
    private val model: MessageModel,
    private val continuation: Continuation<Outcome<MessageModel>>
) : PNCallback<PNPublishResult> {

    private val errorMapper: PubnubErrorMapper = PubnubErrorMapper()

    override fun onResponse(result: PNPublishResult?, status: PNStatus) {
        // Only the status decides the outcome and the result object is never read, so a successful
        // publish returns the caller's own model unchanged.
        if (!status.isError) {
            continuation.resume(Outcome.Success(model))
        } else {
            continuation.resume(Outcome.Error(errorMapper.mapError(status.statusCode)))
        }
    }
}
