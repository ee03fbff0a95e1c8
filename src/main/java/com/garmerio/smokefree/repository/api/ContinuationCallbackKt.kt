/*
 * Suspends until an OkHttp call finishes. The call is enqueued with a callback that resumes the
 * coroutine, and the call is cancelled if the coroutine is cancelled.
 */
@file:JvmName("ContinuationCallbackKt")

package com.garmerio.smokefree.repository.api

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Response

suspend inline fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    val callback = ContinuationCallback(this, continuation)
    enqueue(callback)
    continuation.invokeOnCancellation(callback)
}
