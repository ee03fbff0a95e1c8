/*
 * Authenticates a user into the clinic feature by calling the "clinicAuth" callable function with
 * a nickname and an optional room id. The returned token is saved in shared preferences under
 * "clinic_token", and the rest of the response is parsed into a ClinicData result. getToken reads
 * that same preference and clearToken blanks it. Network and function failures become
 * Outcome.Error values carrying a string resource; other exceptions reach the caller.
 */
package com.garmerio.smokefree.clinics.interactor

import android.util.Log
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.interfaces.ClinicAuthInteractorInterface
import com.garmerio.smokefree.clinics.ui.model.ClinicData
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.tools.custom.struct.Outcome
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import okhttp3.Request

class ClinicAuthInteractor(
    private val functions: FirebaseFunctions,
    private val prefs: RepositorySharedPreferences,
    private val dispatcher: CoroutineDispatcher
) : ClinicAuthInteractorInterface {

    companion object {
        private const val TAG = "ClinicAuthInteractor"
        private const val KEY_TOKEN = "token"
        private const val KEY_ROOM_COUNT = "roomCount"
        private const val KEY_NICKNAME = "nickname"
        private const val KEY_ROOM_ID = "roomId"
        private const val DEFAULT_ROOM_KEY = "defaultRoom"
        private const val DEFAULT_ROOM_ID = "id"
        private const val DEFAULT_ROOM_NAME = "name"
        private const val CLINIC_AUTH_FUNCTION = "clinicAuth"
        private const val USER_BAN_VALUE = "USER_BAN"
        private const val ERROR_TYPE = "type"
    }

    /**
     * Runs on the injected dispatcher. A null or empty nickname returns Error(error_default)
     * without calling the function.
     */
    override suspend fun getClinicAccessState(nickname: String?, roomId: String?): Outcome<ClinicData> = withContext(dispatcher) {
        if (!nickname.isValid()) return@withContext Outcome.Error(R.string.error_default)
        try {
            // The nickname is always sent, but roomId is added only when non-null, so the function
            // gets no roomId key at all otherwise.
            val data = mutableMapOf<String, String>().apply {
                put(KEY_NICKNAME, nickname.toString())
                roomId?.let {
                    put(KEY_ROOM_ID, it)
                }
            }
            val result = functions.getHttpsCallable(CLINIC_AUTH_FUNCTION)
                .call(data)
                .await()
            val resultMap = result.data as Map<*, *>
            // The token is saved before the rest of the response is parsed, so it stays stored
            // even if parsing then throws. A missing or non-String token makes the cast throw, and
            // that exception is not caught here.
            prefs.save("clinic_token", resultMap[KEY_TOKEN] as String)
            extractClinicData(resultMap)
        } catch (e: FirebaseNetworkException) {
            extractError(null)
        } catch (e: FirebaseFunctionsException) {
            extractError(e)
        }
    }

    override fun clearToken() {
        // Stores an empty string rather than removing the key, so getToken returns "" both after
        // clearing and when no token was ever saved.
        prefs.save("clinic_token", "")
    }

    override fun authConfig(): Request? {
        return null
    }

    override fun getToken(): String {
        return prefs.getString("clinic_token") ?: ""
    }

    /**
     * Only the length is checked, so a whitespace-only nickname such as " " passes.
     */
    private fun String?.isValid(): Boolean = this != null && length > 0

    // A null exception stands for a network failure
    private fun extractError(e: FirebaseFunctionsException?): Outcome<ClinicData> {
        // With a null exception this logs the literal text "null".
        Log.e(TAG, e?.code?.name.toString())
        // The null case is tested first, so a network failure never reaches the ban check.
        return when {
            e == null -> Outcome.Error(R.string.clinic_rooms_full)
            isUserBanError(e) -> Outcome.Error(R.string.clinic_banned)
            else -> Outcome.Error(R.string.error_default)
        }
    }

    private fun isUserBanError(e: FirebaseFunctionsException): Boolean {
        return try {
            // If details is not a map, or "type" is missing or not a String, the cast throws and
            // the catch returns false. The caller then falls back to error_default. The comparison
            // ignores case, so "user_ban" also matches.
            val details = e.details as Map<*, *>
            (details[ERROR_TYPE] as String).equals(USER_BAN_VALUE, true)
        } catch (e: Exception) {
            false
        }
    }

    private fun extractClinicData(resultMap: Map<*, *>): Outcome<ClinicData> {
        // The room count is computed once and used in every branch.
        val roomCount = getRoomCount(resultMap)
        return when {
            // A missing key and an explicit null both give a result with only the count. Otherwise
            // defaultRoom must be a map whose "id" and "name" are Strings, or the casts throw.
            resultMap[DEFAULT_ROOM_KEY] == null -> {
                Outcome.Success(ClinicData(roomCount = roomCount))
            }
            resultMap.containsKey(DEFAULT_ROOM_KEY) -> {
                val defaultRoom: Map<*, *> = resultMap[DEFAULT_ROOM_KEY] as Map<*, *>
                Outcome.Success(
                    ClinicData(
                        roomId = defaultRoom[DEFAULT_ROOM_ID] as String,
                        roomName = defaultRoom[DEFAULT_ROOM_NAME] as String,
                        roomCount
                    )
                )
            }
            else -> {
                Outcome.Success(ClinicData(roomCount = roomCount))
            }
        }
    }

    private fun getRoomCount(resultMap: Map<*, *>): Int {
        return when {
            // A missing count gives 0. A present value must be an Int, or the cast throws.
            resultMap[KEY_ROOM_COUNT] == null -> 0
            else -> resultMap[KEY_ROOM_COUNT] as Int
        }
    }
}
