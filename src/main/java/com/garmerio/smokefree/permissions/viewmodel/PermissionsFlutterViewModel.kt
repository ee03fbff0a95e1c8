/*
 * Answers the Flutter side's request for the permission screen's context and logs whether
 * notification permission was granted. Both paths derive the context from the first account the
 * account repository emits. An account on an active JITAI trial maps to JITAI, and anything else
 * maps to no context.
 */
package com.garmerio.smokefree.permissions.viewmodel

import androidx.lifecycle.viewModelScope

import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.data.analytics.FlutterAnalyticsEvent
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.notifications.PushInteractor
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class PermissionsFlutterViewModel(
    val sharedPreferences: RepositorySharedPreferences,
    val pushInteractor: PushInteractor,
    private val accountRepository: RepositoryAccount,
    analytics: AnalyticsProvider
) : FlutterViewModel(analytics) {
    override fun onGetContext(result: MethodChannel.Result) {
        // The reply is sent from a coroutine, so the channel result completes asynchronously. Any
        // exception thrown while reading the account becomes a GET_CONTEXT_ERROR error reply
        // instead of crashing the scope.
        viewModelScope.launch {
            // A null context is sent as a null success rather than an error, and a non-null
            // context is sent as its enum name in lowercase, for example JITAI becomes "jitai".
            runCatching { getContext()?.name?.lowercase() }
                .onSuccess { flutterContext -> result.success(flutterContext) }
                .onFailure { t -> result.error("GET_CONTEXT_ERROR", t.message, null) }
        }
    }

    suspend fun getContext(): PermissionContext? {
        // Only the first emission is read. A flow that completes empty, or emits a null account,
        // yields a null context.
        return accountRepository.getAccount().firstOrNull()?.let {
            if (it.isOnActiveJitaiTrial()) {
                PermissionContext.JITAI
            } else {
                null
            }
        }
    }

    /**
     * The event name encodes the outcome, and the single "context" parameter records the context
     * as computed at the moment of logging.
     */
    suspend fun logPermissionResult(
        granted: Boolean,
    ) {
        val eventName = if (granted) "permission_notifications_allowed" else "permission_notifications_denied"
        val readModelContext = getContext()

        // Any non-null context is reported as "jitai", and null is reported as "none", so this
        // string does not depend on the enum's name.
        val ctx = if (readModelContext != null) "jitai" else "none"
        logEvent(
            FlutterAnalyticsEvent(
                name = eventName,
                params = mapOf("context" to ctx)
            )
        )
    }
}
