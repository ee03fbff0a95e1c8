/*
 * Builds an Ably realtime client for the clinics feature from an auth token read through the
 * clinic auth interactor, plus a token callback the caller supplies. configureClient refuses to
 * build when the token is empty, then applies a fixed set of connection options. cleanup clears
 * that token, and the nickname is read straight from preferences.
 */
package com.garmerio.smokefree.clinics.ably

import com.garmerio.smokefree.account.PreferencesRepository
import com.garmerio.smokefree.clinics.ably.models.AblyCredentials
import com.garmerio.smokefree.clinics.interfaces.ClinicAuthInteractorInterface
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import io.ably.lib.realtime.AblyRealtime
import io.ably.lib.rest.Auth
import io.ably.lib.types.ClientOptions

class AblyConfigurator(private val remoteConfig: RemoteConfigManager, private val prefs: PreferencesRepository, private val authInteractor: ClinicAuthInteractorInterface) {
    companion object {
        const val SERVER_REGION = "EU"
        const val infinity = Int.MAX_VALUE
    }

    fun configureClient(uuid: String, authCallback: Auth.TokenCallback): AblyRealtime {
        return build(buildCredentials(uuid), authCallback)
    }

    private fun build(credentials: AblyCredentials, authCallback: Auth.TokenCallback): AblyRealtime {
        // The interactor's token is used as the client key.
        val clientOptions = ClientOptions(credentials.authKey)

        clientOptions.environment = SERVER_REGION
        // The client does not connect on creation, so the caller must start the connection itself.
        clientOptions.autoConnect = false
        // The request, open, channel and fallback retry timeouts are all set to Int.MAX_VALUE, and
        // HTTP retries are turned off with a maximum count of 0.
        clientOptions.httpRequestTimeout = infinity
        clientOptions.fallbackRetryTimeout = infinity.toLong()
        clientOptions.httpOpenTimeout = infinity
        clientOptions.httpMaxRetryCount = 0
        clientOptions.channelRetryTimeout = infinity
        clientOptions.realtimeRequestTimeout = infinity.toLong()
        clientOptions.logLevel = 99
        // The supplied callback is what Ably invokes whenever it needs a token.
        clientOptions.authCallback = authCallback
        return AblyRealtime(clientOptions)
    }

    private fun buildCredentials(uuid: String): AblyCredentials {
        val key = authInteractor.getToken()
        // An empty token aborts building with a plain Exception, which propagates out of
        // configureClient.
        if (key.isEmpty()) throw Exception("No Auth Key")
        return AblyCredentials(
            uuid = uuid,
            authKey = key
        )
    }

    suspend fun getNickname(): String? {
        return prefs.getNickname()
    }

    fun cleanup() {
        authInteractor.clearToken()
    }
}
