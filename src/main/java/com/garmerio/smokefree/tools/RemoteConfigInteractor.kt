/*
 * Fetches the remote configuration over HTTP and returns only its config part, or null on any
 * failure. request builds a JSON POST carrying the build number, the app id, the device country
 * and language, and the user percentile. fetchRemoteConfig enqueues that request with OkHttp on
 * the injected dispatcher and turns the callback into a suspending Outcome, which getRemoteConfig
 * then unwraps. The debug flag of flavourProvider picks the endpoint and the app id each time a
 * request is built.
 */
package com.garmerio.smokefree.tools

import android.util.Log
import com.google.gson.Gson
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.repository.remote_config.models.App
import com.garmerio.smokefree.repository.remote_config.models.Device
import com.garmerio.smokefree.repository.remote_config.models.RemoteConfig
import com.garmerio.smokefree.repository.remote_config.models.RemoteConfigRequest
import com.garmerio.smokefree.repository.remote_config.models.RemoteConfigResponse
import com.garmerio.smokefree.repository.remote_config.models.User
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.garmerio.smokefree.tools.utils.LocaleUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

class RemoteConfigInteractor(
    private val okHttpClient: OkHttpClient,
    private val localeHelper: LocaleHelper,
    private val flavourProvider: FlavourProvider,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * This getter is read on every access, so the debug flag chooses the staging or the production
     * endpoint for each request.
     */
    private val remoteConfigUrl: String
        get() = if (flavourProvider.isDebug)
            "https://api.staging.remote-config.example/v2/remote-config"
        else
            "https://api.remote-config.example/v2/remote-config"
    private val remoteConfigId: String
        get() = if (flavourProvider.isDebug)
            "YOUR_STAGING_FIREBASE_APP_ID"
        else
            "YOUR_FIREBASE_APP_ID"
    /**
     * One Gson instance, created on first use, serialises the request and parses the response.
     */
    private val gson by lazy { Gson() }

    /**
     * Every error outcome collapses to null, whether it comes from the network, the HTTP status or
     * parsing, so callers cannot tell these cases apart.
     */
    suspend fun getRemoteConfig(userPercentile: Double): RemoteConfig? =
        when (val outcome = fetchRemoteConfig(userPercentile)) {
            is Outcome.Success -> outcome.data.config
            is Outcome.Error -> null
        }

    private suspend fun fetchRemoteConfig(userPercentile: Double): Outcome<RemoteConfigResponse> {
        return withContext(dispatcher) {
            Log.v("RemoteConfig", "RemoteConfigInteractor is $userPercentile")
            // Bridges OkHttp's callback to the coroutine. Each callback branch resumes exactly
            // once, and that value becomes the result of withContext.
            suspendCancellableCoroutine { continuation ->
                okHttpClient.newCall(request(userPercentile))
                    .enqueue(
                        object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                Log.e("RemoteConfig", "Failed to fetch RemoteConfig")
                                // The IOException travels in the Error as its cause, while the
                                // other error branches carry only the message resource.
                                continuation.resume(
                                    Outcome.Error(
                                        R.string.error_http_request,
                                        e
                                    )
                                )
                            }

                            override fun onResponse(call: Call, response: Response) {
                                // Only a 2xx status with a body is parsed. Anything else, such as
                                // a 404, falls to the else branch.
                                if (response.isSuccessful && response.body != null) {
                                    try {
                                        // string() reads the whole body and closes it, which is
                                        // why only the else branch closes the response explicitly.
                                        val respBody = response.body?.string()
                                        val remoteConfigResponse = gson.fromJson(
                                            respBody,
                                            RemoteConfigResponse::class.java
                                        )
                                        continuation.resume(Outcome.Success(remoteConfigResponse))
                                    } catch (e: Exception) {
                                        Log.e("RemoteConfig", "Failed to parse RemoteConfig", e)
                                        // Malformed JSON ends here as an Error instead of throwing
                                        // out of the callback.
                                        continuation.resume(Outcome.Error(R.string.error_http_request))
                                    }
                                } else {
                                    response.close()
                                    Log.e("RemoteConfig", "Failed to fetch RemoteConfig")
                                    continuation.resume(Outcome.Error(R.string.error_http_request))
                                }
                            }
                        }
                    )
            }
        }
    }
    /**
     * Builds the POST that fetchRemoteConfig sends. The build number is fixed, the country comes
     * from the phone region and the language from localeHelper, and the shared Gson serialises the
     * body as UTF-8 JSON.
     */
    internal fun request(userPercentile: Double): Request {
        val requestBody = RemoteConfigRequest(
            app = App(
                build = 6419384,
                id = remoteConfigId
            ),
            device = Device(
                country = LocaleUtils.phoneRegionCode,
                language = localeHelper.getLanguageCode()
            ),
            user = User(userPercentile)
        )
        val serializedBody = gson.toJson(requestBody)
        val body = serializedBody.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        return Request.Builder()
            .url(remoteConfigUrl)
            .post(body)
            .build()
    }
}
