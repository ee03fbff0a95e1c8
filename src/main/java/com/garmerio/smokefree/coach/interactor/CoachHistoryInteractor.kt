/*
 * Fetches a user's coach chat history by POSTing a small JSON body to a remotely configured
 * endpoint and returns the parsed items as an Outcome. fetchHistory builds the request, enqueues
 * it on the OkHttp client and suspends until a callback resumes it. HistoryItemMapper turns a
 * successful body into items. Transport failures, non-2xx statuses, a missing body and read errors
 * all collapse into the same generic error.
 */
package com.garmerio.smokefree.coach.interactor

import android.util.Log
import com.garmerio.smokefree.R
import com.google.gson.JsonObject
import com.garmerio.smokefree.coach.data.CoachUrlManager
import com.garmerio.smokefree.coach.mapper.HistoryItemMapper
import com.garmerio.smokefree.coach.ui.model.CoachHistoryItem
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.custom.struct.Outcome
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

class CoachHistoryInteractor(
    private val urlManager: CoachUrlManager,
    private val remoteConfig: RemoteConfigManager,
    private val okHttpClient: OkHttpClient,
    private val mapper: HistoryItemMapper,
    private val dispatcher: CoroutineDispatcher
) {

    private fun genericError() = Outcome.Error(R.string.error_generic)

    /**
     * The base comes from remote config and the path from CoachUrlManager, joined by plain
     * concatenation, so any separating slash must already be on one of the two parts.
     */
    private fun historyUrl() = remoteConfig.quitCoachUrl + urlManager.historyUrl

    private fun request(userId: String): Request {
        // The body has one field, e.g. user "u1" gives {"user":"u1"}.
        val json = JsonObject().apply { addProperty("user", userId) }

        return Request.Builder()
            .url(historyUrl())
            .post(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
    }

    suspend fun fetchHistory(userId: String): Outcome<List<CoachHistoryItem>> {
        return withContext(dispatcher) {
            // Bridges OkHttp's callback API into the coroutine; each callback path below resumes
            // the continuation exactly once.
            suspendCancellableCoroutine { continuation ->
                val request = request(userId)
                okHttpClient.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Log.v(TAG, "fetchHistory onFailure")
                        continuation.resume(genericError())
                    }

                    override fun onResponse(call: Call, response: Response) {
                        if (!response.isSuccessful) {
                            Log.v(TAG, "fetchHistory response error")
                            // Closing the unread response releases its connection, and the return
                            // keeps the final resume below from running a second time.
                            response.close()
                            continuation.resume(genericError()); return
                        }

                        val body = response.body
                        val outcome = if (body != null) {
                            try {
                                // string() reads the whole body into memory and closes it; mapBody
                                // handles its own parse errors, so only read errors are caught
                                // here.
                                val bodyString = body.string()
                                mapper.mapBody(bodyString)
                            } catch (e: IOException) {
                                Log.v(TAG, "fetchHistory read error")
                                genericError()
                            }
                        } else {
                            Log.v(TAG, "fetchHistory response error")
                            genericError()
                        }
                        continuation.resume(outcome)
                    }
                })
            }
        }
    }

    companion object {
        const val TAG = "QuitCoachHistory"
    }

}
