/*
 * Sends this device's FCM token to the SmokeFree backend at most once per token. The call does
 * nothing if the stored flag says the token is already registered, or if the account is missing or
 * not on an active Jitai trial. On success, it sets the flag. Every failure only logs, so the flag
 * stays false and a later call retries. MessagingService.onNewToken clears the flag when the token
 * changes.
 */
package com.garmerio.smokefree.notifications

import android.util.Log

import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.repository.api.SmokeFreeAPIProvider

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.tasks.await

class PushInteractor(
    private val smokeFreeAPI: SmokeFreeAPIProvider,
    private val accountManager: AccountManager,
    private val sharedPreferences: RepositorySharedPreferences
) {
    suspend fun registerPushToken() {
        if (sharedPreferences._prefs.getBoolean("has_registered_push_token", false)) {
            return
        }

        // Takes only the first account the flow emits. An empty flow gives null, which ends the
        // call.
        val account = accountManager.getAccount().firstOrNull()
        if (account == null || !account.isOnActiveJitaiTrial()) {
            return
        }

        try {
            val authToken = accountManager.getIdToken()
            if (authToken == null) {
                Log.e("PushInteractor", "registerPushToken failed: no auth token")
                return
            }

            // await suspends until the Firebase task completes. If the task fails, it throws, and
            // the catch below handles it.
            val fcmToken = com.google.firebase.messaging.FirebaseMessaging.getInstance().token.await()
            if (fcmToken == null) {
                Log.e("PushInteractor", "registerPushToken failed: no FCM token")
                return
            }

            val request = com.garmerio.smokefree.notifications.PushTokenRequest(fcmToken)
            // Only the error half of the returned pair is used. Any non-null error stops the call
            // before the flag is set.
            val (_, error) = smokeFreeAPI.submitPushToken(authToken, request)
            if (error != null) {
                Log.e("PushInteractor", "registerPushToken failed: ${error.code} - ${error.description}")
                return
            }

            sharedPreferences.saveImmediately("has_registered_push_token", true)
        } catch (e: Exception) {
            Log.e("PushInteractor", "registerPushToken exception: ${e.message}")
        }
    }
}
