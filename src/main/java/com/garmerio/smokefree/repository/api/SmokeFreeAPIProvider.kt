/*
 * Declares the client contract for the backend: clinic login and reauthentication, clinic rooms
 * and history, analytics, Ema data and status, wake-up time, push token, data export, email
 * subscription, and DiGA trial and code calls. Most methods suspend and wrap their result in
 * ApiResponse. A few return raw bytes, or a Boolean paired with an optional error response. Five
 * methods, including the request builder and clearSesssion, are plain blocking-style functions.
 */
package com.garmerio.smokefree.repository.api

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
import java.io.IOException
import okhttp3.Request

interface SmokeFreeAPIProvider {
    fun headerAuthKey(authType: String, authKey: String): String

    /**
     * The annotation marks this as throwing a checked Exception, so Java callers must catch or
     * declare it; Kotlin callers are not forced to.
     */
    @Throws(Exception::class)
    fun clinicToken(): String
    fun clinicAuthenticateRequest(username: String, password: String): Request
    /**
     * This is not a suspend function, so it returns its result directly. Its Request parameter has
     * the same type that clinicAuthenticateRequest builds from a username and password.
     */
    fun clinicReauthenticate(request: Request, time: Long): ApiResponse<SmokeFreeAPIClinicAuthenticateResponse>
    suspend fun clinicAuthenticate(username: String, password: String): ApiResponse<SmokeFreeAPIClinicAuthenticateResponse>
    suspend fun clinicRooms(token: String): ApiResponse<List<ClinicRoom>>
    suspend fun clinicHistory(token: String, request: ClinicRoomHistoryRequest): ApiResponse<SmokeFreeAPIClinicHistoryResponse>
    fun clearSesssion()

    suspend fun recordAnalytics(analyticsEventRequest: AnalyticsEventRequest): ApiResponse<Unit>

    @Throws(IOException::class)
    suspend fun submitEmaData(token: String, data: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Map<String, Any?>>

    @Throws(IOException::class)
    suspend fun submitWakeupTime(token: String, request: WakeUpTimeRequest): ApiResponse<Boolean>

    @Throws(IOException::class)
    suspend fun submitPushToken(token: String, request: PushTokenRequest): ApiResponse<Unit>

    @Throws(IOException::class)
    suspend fun emaStatus(token: String, promptId: String? = null): ApiResponse<EmaStatusResponse>

    /**
     * Both the token and the returned bytes are nullable, so callers must handle a missing export.
     */
    suspend fun getUserDataExport(token: String?, json: String): ByteArray?
    suspend fun subscribeEmail(userId: String, json: String): Pair<Boolean, SmokeFreeAPIErrorResponse?>

    suspend fun digaTrialConcludeRevoke(request: RevokeRequest): ApiResponse<RevokeResponse>
    suspend fun digaTrialPrompt(authKey: String, request: TrialPromptRequest): ApiResponse<SmokeFreeDigaTrialPromptResponse>
    /**
     * Both this check and digaTrialRandomisation take the same DiGATrialCodeCheckRequest type.
     * This one reports a Boolean plus optional error, while randomisation returns a String inside
     * ApiResponse.
     */
    suspend fun digaTrialCodeCheck(authKey: String, request: DiGATrialCodeCheckRequest): Pair<Boolean, SmokeFreeAPIErrorResponse?>
    suspend fun digaTrialRandomisation(authKey: String, request: DiGATrialCodeCheckRequest): ApiResponse<String>
    suspend fun digaUserVerifyEmail(authKey: String, request: VerifyUserEmailRequest): Pair<Boolean, SmokeFreeAPIErrorResponse?>
    suspend fun digaCodeCheck(authKey: String, request: DiGACodeCheckRequest): Pair<Boolean, SmokeFreeAPIErrorResponse?>
    suspend fun digaCodeRedeem(authKey: String, request: DiGACodeRedeemRequest): ApiResponse<DiGACodeRedeemResponse>
}
