package com.garmerio.smokefree.repository.api

import com.garmerio.smokefree.notifications.PushTokenRequest
import com.garmerio.smokefree.repository.api.models.EmaStatusResponse
import com.garmerio.smokefree.repository.api.models.WakeUpTimeRequest
import com.garmerio.smokefree.repository.api.models.requests.AnalyticsEventRequest
import com.garmerio.smokefree.repository.api.models.requests.ClinicRoomHistoryRequest
import java.io.IOException
import okhttp3.Request

interface SmokeFreeAPIProvider {
    fun headerAuthKey(authType: String, authKey: String): String

    @Throws(Exception::class)
    fun clinicToken(): String
    fun clinicAuthenticateRequest(username: String, password: String): Request
    fun clinicReauthenticate(request: Request, time: Long): ApiResponse<ServerDate>
    suspend fun clinicAuthenticate(username: String, password: String): ApiResponse<ClinicToken>
    suspend fun clinicRooms(token: String): ApiResponse<List<ClinicRoom>>
    suspend fun clinicHistory(token: String, request: ClinicRoomHistoryRequest): ApiResponse<List<ClinicRoomLog>>
    fun clearSesssion()

    suspend fun recordAnalytics(request: AnalyticsEventRequest): ApiResponse<Unit>

    /**
     * The wildcard suppression gives Java callers a Map<String, Object> parameter rather than a
     * wildcard type.
     */
    @Throws(IOException::class)
    suspend fun submitEmaData(token: String, data: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Unit>

    @Throws(IOException::class)
    suspend fun submitWakeupTime(token: String, request: WakeUpTimeRequest): ApiResponse<Unit>

    @Throws(IOException::class)
    suspend fun submitPushToken(token: String, request: PushTokenRequest): ApiResponse<Unit>

    /**
     * promptId may be omitted and defaults to null.
     */
    @Throws(IOException::class)
    suspend fun emaStatus(token: String, promptId: String? = null): ApiResponse<EmaStatusResponse>
}
