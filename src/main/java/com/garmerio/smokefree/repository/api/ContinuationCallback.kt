/*
 * Connects an OkHttp asynchronous call to a suspended coroutine. A response resumes the
 * continuation, and an I/O failure resumes it with the exception. As a cancellation handler, it
 * cancels the HTTP call. If the coroutine was already cancelled when a response arrives, the
 * resume lambda closes the response and cancels the call.
 */
package com.garmerio.smokefree.repository.api

import android.util.Log
import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ContinuationCallback(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>
) : Callback, (Throwable?) -> Unit {
    companion object {
        const val TAG = "SFAPIRequest"
    }

    override fun onFailure(call: Call, e: IOException) {
        // Failures that come from cancelling the call are dropped, since the coroutine is already
        // cancelled.
        if (call.isCanceled()) return
        continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response) {
            response.close()
            call.cancel()
            Log.e(TAG, it?.message ?: "unknown response error")
        }
    }

    // Cancels the HTTP call when the waiting coroutine is cancelled
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (ex: Throwable) {
            Log.e(TAG, cause?.message ?: "unknown response error")
        }
    }
}
