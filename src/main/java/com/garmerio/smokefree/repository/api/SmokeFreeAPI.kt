/*
 * Builds OkHttp requests for the backend under baseUrl and turns each response into an ApiResponse
 * pair. endpoint assembles the URL, Authorization header and optional JSON body. send suspends on
 * the call and passes the Response to read, which maps non-2xx statuses through error and parses
 * 2xx bodies with Gson into the reified type. check reduces a Boolean answer to a plain flag, and
 * getUserDataExport returns raw bytes. The clinic token is shared through sessionRepository:
 * clinicAuthenticate stores it and clinicToken reads it back.
 */
package com.garmerio.smokefree.repository.api

import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.notifications.PushTokenRequest
import com.garmerio.smokefree.repository.api.models.EmaStatusResponse
import com.garmerio.smokefree.repository.api.models.WakeUpTimeRequest
import com.garmerio.smokefree.repository.api.models.requests.AnalyticsEventRequest
import com.garmerio.smokefree.repository.api.models.requests.ClinicRoomHistoryRequest
import com.garmerio.smokefree.repository.api.models.requests.DiGACodeCheckRequest
import com.garmerio.smokefree.repository.api.models.requests.DiGACodeRedeemRequest
import com.garmerio.smokefree.repository.api.models.requests.DiGATrialCodeCheckRequest
import com.garmerio.smokefree.repository.api.models.requests.RevokeRequest
import com.garmerio.smokefree.repository.api.models.requests.RevokeResponse
import com.garmerio.smokefree.repository.api.models.requests.TrialPromptRequest
import com.garmerio.smokefree.repository.api.models.requests.VerifyUserEmailRequest
import com.garmerio.smokefree.repository.api.models.responses.DiGACodeRedeemResponse
import com.garmerio.smokefree.repository.api.models.responses.SmokeFreeAPIClinicAuthenticateResponse
import com.garmerio.smokefree.repository.api.models.responses.SmokeFreeAPIClinicHistoryResponse
import com.garmerio.smokefree.repository.api.models.responses.SmokeFreeAPIErrorResponse
import com.garmerio.smokefree.repository.api.models.responses.SmokeFreeDigaTrialPromptResponse
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.Credentials
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The app's REST backend over OkHttp and Gson. Every call sends an Authorization header: "Bearer"
 * with a user's ID token, or the key the caller or AuthKeyProvider gives. A non-2xx answer comes
 * back as the error half of the pair, read from its JSON body.
 */
class SmokeFreeAPI(
    private val client: OkHttpClient,
    private val sessionRepository: SessionRepository,
    stringsInteractor: RealStringsInteractor,
    // The backend's root address, a setting in res/values/strings_api.xml
    private val baseUrl: String = stringsInteractor.getString(R.string.smokefree_api_url)
) : SmokeFreeAPIProvider {

    /**
     * One Gson instance serializes every request model and parses every success and error body.
     */
    private val gson = Gson()
    /**
     * Supplies apiKey, the header value for the analytics, email-subscription and trial revoke
     * calls, which carry no user token.
     */
    private val authKeyProvider = AuthKeyProvider(stringsInteractor)
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    /**
     * OkHttp joins authType and authKey as "user:password", encodes that in Base64 and prefixes
     * "Basic ", which gives a complete Authorization value.
     */
    override fun headerAuthKey(authType: String, authKey: String): String = Credentials.basic(authType, authKey)

    /**
     * A null json leaves the builder's default GET, and a non-null one makes a POST.
     * addPathSegments splits the path on slashes, so "diga/code/check" becomes three segments. The
     * query parameter and the header are added only when their values are non-null, so emaStatus
     * with a null promptId sends no prompt_id.
     */
    private fun endpoint(path: String, auth: String?, json: String? = null, query: Pair<String, String?>? = null): Request {
        val url = baseUrl.toHttpUrl().newBuilder().addPathSegments(path)
        query?.second?.let { url.addQueryParameter(query.first, it) }
        val builder = Request.Builder().url(url.build())
        auth?.let { builder.header("Authorization", it) }
        json?.let { builder.post(it.toRequestBody(jsonType)) }
        return builder.build()
    }

    /**
     * A null token yields null, so endpoint sends no Authorization header at all.
     */
    private fun bearer(token: String?) = token?.let { "Bearer $it" }

    /**
     * T is reified so that the TypeToken captures the full generic type, such as List<ClinicRoom>,
     * which Gson needs to build the elements.
     */
    private suspend inline fun <reified T> send(request: Request): ApiResponse<T> =
        read(client.newCall(request).await(), object : TypeToken<T>() {}.type)

    /**
     * use closes the response even on the early return. Unit skips parsing and String returns the
     * raw text. For other types Gson turns empty text into null, so a 2xx response with no body
     * has both halves null, and a 2xx body that is not valid JSON for T throws out of read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> read(response: Response, type: Type): ApiResponse<T> = response.use {
        val text = it.body?.string().orEmpty()
        if (!it.isSuccessful) return Pair(null, error(it.code, text))
        val body = when (type) {
            Unit::class.java -> Unit
            String::class.java -> text
            else -> gson.fromJson<T>(text, type)
        }
        Pair(body as T?, null)
    }

    /**
     * A parse that throws or yields null falls back to a built error. For example, status 503 with
     * an empty body gives true, "HTTP 503", "http" and "503".
     */
    private fun error(status: Int, text: String): SmokeFreeAPIErrorResponse =
        runCatching { gson.fromJson(text, SmokeFreeAPIErrorResponse::class.java) }.getOrNull()
            ?: SmokeFreeAPIErrorResponse(true, text.ifEmpty { "HTTP $status" }, "http", status.toString())

    /**
     * Only a body that parses to true gives true. An error, an empty body and false all give
     * false, and any error is passed on.
     */
    private suspend fun check(request: Request): Pair<Boolean, SmokeFreeAPIErrorResponse?> =
        send<Boolean>(request).let { (ok, error) -> Pair(ok == true, error) }

    /**
     * Throws when nothing is stored under BEARER_TOKEN, for example before any successful
     * clinicAuthenticate.
     */
    @Throws(Exception::class)
    override fun clinicToken(): String =
        sessionRepository.get(SessionRepository.BEARER_TOKEN) ?: throw Exception("No clinic token")

    override fun clinicAuthenticateRequest(username: String, password: String): Request =
        endpoint("clinics/authenticate", username, password)

    /**
     * Blocks the calling thread in execute, so it cannot run on Android's main thread. The derived
     * client caps the whole call at time milliseconds. Unlike clinicAuthenticate, this call does
     * not store the returned token.
     */
    override fun clinicReauthenticate(request: Request, time: Long): ApiResponse<SmokeFreeAPIClinicAuthenticateResponse> {
        val call = client.newBuilder().callTimeout(time, TimeUnit.MILLISECONDS).build().newCall(request)
        return read(call.execute(), SmokeFreeAPIClinicAuthenticateResponse::class.java)
    }

    /**
     * The token is stored only when a body came back, and the pair is returned unchanged.
     */
    override suspend fun clinicAuthenticate(username: String, password: String): ApiResponse<SmokeFreeAPIClinicAuthenticateResponse> =
        send<SmokeFreeAPIClinicAuthenticateResponse>(clinicAuthenticateRequest(username, password)).also { (body, _) ->
            body?.let { sessionRepository.put(SessionRepository.BEARER_TOKEN, it.token) }
        }

    /**
     * token becomes the whole Authorization value, with no Bearer prefix.
     */
    override suspend fun clinicRooms(token: String): ApiResponse<List<ClinicRoom>> = send(endpoint("clinics/rooms", token))

    override suspend fun clinicHistory(token: String, request: ClinicRoomHistoryRequest): ApiResponse<SmokeFreeAPIClinicHistoryResponse> =
        send(endpoint("clinics/history", token, gson.toJson(request)))

    override fun clearSesssion() = sessionRepository.clear()

    override suspend fun recordAnalytics(analyticsEventRequest: AnalyticsEventRequest): ApiResponse<Unit> =
        send(endpoint("analytics/events", authKeyProvider.apiKey, gson.toJson(analyticsEventRequest)))

    /**
     * Gson reads JSON numbers in the answer map as Double, so the caller gets 1.0 rather than 1.
     */
    override suspend fun submitEmaData(token: String, data: Map<String, Any?>): ApiResponse<Map<String, Any?>> =
        send(endpoint("ema/submissions", bearer(token), gson.toJson(data)))

    override suspend fun submitWakeupTime(token: String, request: WakeUpTimeRequest): ApiResponse<Boolean> =
        send(endpoint("users/wake-up-time", bearer(token), gson.toJson(request)))

    override suspend fun submitPushToken(token: String, request: PushTokenRequest): ApiResponse<Unit> =
        send(endpoint("users/push-token", bearer(token), gson.toJson(request)))

    override suspend fun emaStatus(token: String, promptId: String?): ApiResponse<EmaStatusResponse> =
        send(endpoint("ema/status", bearer(token), query = "prompt_id" to promptId))

    /**
     * Reads the whole body into memory. Any non-2xx status, or a missing body, returns null and
     * drops the error text.
     */
    override suspend fun getUserDataExport(token: String?, json: String): ByteArray? =
        client.newCall(endpoint("users/export", bearer(token), json)).await().use { if (it.isSuccessful) it.body?.bytes() else null }

    override suspend fun subscribeEmail(userId: String, json: String): Pair<Boolean, SmokeFreeAPIErrorResponse?> =
        check(endpoint("users/$userId/email-subscription", authKeyProvider.apiKey, json))

    override suspend fun digaTrialConcludeRevoke(request: RevokeRequest): ApiResponse<RevokeResponse> =
        send(endpoint("diga/trial/conclude-revoke", authKeyProvider.apiKey, gson.toJson(request)))

    override suspend fun digaTrialPrompt(authKey: String, request: TrialPromptRequest): ApiResponse<SmokeFreeDigaTrialPromptResponse> =
        send(endpoint("diga/trial/prompt", authKey, gson.toJson(request)))

    override suspend fun digaTrialCodeCheck(authKey: String, request: DiGATrialCodeCheckRequest): Pair<Boolean, SmokeFreeAPIErrorResponse?> =
        check(endpoint("diga/trial/code-check", authKey, gson.toJson(request)))

    /**
     * With String as T the raw text comes back undecoded, so a JSON string answer keeps its
     * quotes.
     */
    override suspend fun digaTrialRandomisation(authKey: String, request: DiGATrialCodeCheckRequest): ApiResponse<String> =
        send(endpoint("diga/trial/randomisation", authKey, gson.toJson(request)))

    override suspend fun digaUserVerifyEmail(authKey: String, request: VerifyUserEmailRequest): Pair<Boolean, SmokeFreeAPIErrorResponse?> =
        check(endpoint("diga/email/verify", authKey, gson.toJson(request)))

    override suspend fun digaCodeCheck(authKey: String, request: DiGACodeCheckRequest): Pair<Boolean, SmokeFreeAPIErrorResponse?> =
        check(endpoint("diga/code/check", authKey, gson.toJson(request)))

    override suspend fun digaCodeRedeem(authKey: String, request: DiGACodeRedeemRequest): ApiResponse<DiGACodeRedeemResponse> =
        send(endpoint("diga/code/redeem", authKey, gson.toJson(request)))
}
