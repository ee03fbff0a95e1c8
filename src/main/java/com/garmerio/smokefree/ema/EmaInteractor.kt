/*
 * Connects map-based callers to the SmokeFree API for EMA status, EMA submissions and wake-up
 * time. Each network method first gets an ID token from the account manager and throws an
 * "unauthenticated" StatusException when there is none. It then calls the API and unpacks the
 * returned pair. A non-null error becomes a StatusException carrying the API's code and
 * description, and a missing body becomes one with a null code. The wake-up time is read from the
 * first emitted account's preferences, not from the network.
 */
package com.garmerio.smokefree.ema

import android.util.Log
import com.google.gson.Gson
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.repository.api.SmokeFreeAPIProvider
import com.garmerio.smokefree.repository.api.models.WakeUpTimeRequest
import kotlinx.coroutines.flow.firstOrNull

class EmaInteractor(
    private val smokeFreeAPI: SmokeFreeAPIProvider,
    private val accountManager: AccountManager
) {

    private val gson = Gson()

    /**
     * Returns the keys status, prompt_id and expires_at, whose values may be null; a null promptId
     * is passed to the API as is.
     */
    suspend fun getEmaStatus(promptId: String?): Map<String, Any?> {
        val idToken = accountManager.getIdToken()
            ?: throw StatusException("unauthenticated", "Auth required.")
        val (status, exception) = smokeFreeAPI.emaStatus(idToken, promptId)
        // The let block always throws, so the run branch executes only when no error came back.
        exception?.let { error ->
            Log.e("EmaInteractor", "getEmaStatus failed: ${error.code} - ${error.description}")
            throw StatusException(error.code, error.description)
        } ?: run {
            val body = status ?: throw StatusException(null, "Empty EMA status response")
            Log.v("EmaInteractor", "getEmaStatus ${body.status}")
            return mapOf(
                "status" to body.status,
                "prompt_id" to body.promptId,
                "expires_at" to body.expiresAt
            )
        }
    }

    suspend fun getWakeUpTime(): Map<String, Any?> {
        // firstOrNull takes only the flow's first emission, and a null account, preferences or
        // wake-up time all end in the same exception.
        val payload = accountManager.getAccount().firstOrNull()?.preferences?.wakeUpTime
        if (payload == null) {
            throw StatusException(null, "No wake up time available")
        }
        return mapOf(
            "hour" to payload.hours,
            "minute" to payload.minutes
        )
    }

    suspend fun submitEmaData(payload: Map<String, Any?>): Map<String, Any?> {
        val idToken = accountManager.getIdToken()
            ?: throw StatusException("unauthenticated", "Auth required.")
        val (result, exception) = smokeFreeAPI.submitEmaData(idToken, payload)
        exception?.let { error ->
            Log.e("EmaInteractor", "submitEmaData failed: ${error.code} - ${error.description}")
            throw StatusException(error.code, error.description)
        } ?: run {
            return result ?: throw StatusException(null, "Empty EMA feedback response")
        }
    }

    suspend fun submitWakeupTime(payload: Map<String, Any?>): Boolean {
        val idToken = accountManager.getIdToken()
            ?: throw StatusException("unauthenticated", "Auth required.")
        // Any failure while reading the fields is rethrown as "invalid_payload"; for example, hour
        // 7 and minute 5 become "07:05".
        val serialized = try {
            // as? Number accepts any numeric type, so 7.9 becomes 7, while a missing key or a
            // string value throws and is caught below.
            val hour = (payload["hour"] as? Number)?.toInt()
                ?: throw IllegalArgumentException("Missing hour")
            val minute = (payload["minute"] as? Number)?.toInt()
                ?: throw IllegalArgumentException("Missing minute")
            // The API expects the wake up time as "HH:mm"
            val request = WakeUpTimeRequest(String.format("%02d:%02d", hour, minute))
            request
        } catch (e: Exception) {
            Log.e("EmaInteractor", "submitWakeupTime failed to map payload: ${e.message}")
            // The original exception message is only logged, not carried in the thrown
            // StatusException.
            throw StatusException("invalid_payload", "Malformed wake up time data")
        }
        val (result, exception) = smokeFreeAPI.submitWakeupTime(idToken, serialized)
        exception?.let { error ->
            Log.e("EmaInteractor", "submitWakeupTime failed: ${error.code} - ${error.description}")
            throw StatusException(error.code, error.description)
        } ?: run {
            // A null result is treated as an empty response and raises instead of returning false.
            return result ?: throw StatusException(null, "Empty wake up time response")
        }
    }
}
