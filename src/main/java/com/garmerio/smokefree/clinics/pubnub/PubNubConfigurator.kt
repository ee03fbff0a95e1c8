/*
 * Builds a PubNub client for the clinic chat from account, remote-config and auth values.
 * configureClinicClient first gathers credentials through buildCredentials, then takes the origin
 * and TLS setting from the remote chat URL, and sets the access token on the new client.
 * buildCredentials throws a bare Throwable if the user id is missing or if either key or the token
 * is empty, so no client is made then. cleanup clears the stored token, and getNickname reads the
 * nickname from preferences.
 */
package com.garmerio.smokefree.clinics.pubnub

import com.garmerio.smokefree.account.PreferencesRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.clinics.interfaces.ClinicAuthInteractorInterface
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.pubnub.api.UserId
import com.pubnub.api.enums.PNLogVerbosity
import com.pubnub.api.java.PubNub
import com.pubnub.api.java.v2.PNConfiguration
import com.pubnub.api.retry.RetryConfiguration
import okhttp3.HttpUrl.Companion.toHttpUrl

class PubNubConfigurator(
    private val remoteConfig: RemoteConfigManager,
    private val accountRepository: RepositoryAccount,
    private val prefs: PreferencesRepository,
    private val authInteractor: ClinicAuthInteractorInterface
) {

    private fun buildCredentials(): PubNubCredentials {
        // The account id is checked only for null, so an empty id is passed through to UserId.
        val uuid = accountRepository.getUUID() ?: throw Throwable()
        val pubKey = remoteConfig.getClinicPubKey().takeIf { it.isNotEmpty() } ?: throw Throwable()
        val subKey = remoteConfig.getClinicSubKey().takeIf { it.isNotEmpty() } ?: throw Throwable()
        val token = authInteractor.getToken().takeIf { it.isNotEmpty() } ?: throw Throwable()
        return PubNubCredentials(
            pubKey, subKey, uuid, token
        )
    }

    fun cleanup() = authInteractor.clearToken()

    fun configureClinicClient(): PubNub {
        val credentials = buildCredentials()
        // OkHttp's toHttpUrl throws IllegalArgumentException for a malformed URL, and nothing here
        // catches it.
        val chatUrl = remoteConfig.getClinicChatUrl().toHttpUrl()
        val pnConfiguration: PNConfiguration = PNConfiguration.builder(
            UserId(credentials.uuid),
            credentials.subKey
        )
            .publishKey(credentials.pubKey)
            .origin("${chatUrl.host}:${chatUrl.port}")
            .secure(chatUrl.isHttps)
            .logVerbosity(PNLogVerbosity.NONE)
            .retryConfiguration(RetryConfiguration.Linear())
            .build()

        // The token goes on after creation, so the client's requests carry the token from the auth
        // interactor.
        return PubNub.create(pnConfiguration).apply { setToken(credentials.token) }
    }

    suspend fun getNickname() = prefs.getNickname()
}
