/*
 * Extends a trial subscription when the app was opened from a trial extension deep link. process
 * checks and clears the deep link flag and verifies the stored token as an RS256-signed JWT
 * against a public key from remote config. It then reads the granted days from the token's
 * extension_days claim. getState moves the trial end date through AccountManager so the remaining
 * time matches those days.
 */
package com.garmerio.smokefree.diga

import android.util.Base64
import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import com.auth0.jwt.exceptions.JWTVerificationException
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.model.SubscriptionStatus
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.diga.models.TrialExtensionState
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec

class SubscriptionTrialManager(
    private val accountManager: AccountManager,
    private val remoteConfig: RemoteConfigManager,
    private val sharedPreferences: RepositorySharedPreferences,
    private val featureAccessManager: FeatureAccessManager
) {

    suspend fun process(entity: AccountEntity): TrialExtensionState {
        if (!sharedPreferences.openedFromTrialExtensionDeeplink || !featureAccessManager.digaModeEnabled()) {
            return TrialExtensionState.NotApplicable
        }

        // The flag is cleared before verification, so a failed or expired token is reported once
        // and the deep link is not processed again on the next call.
        sharedPreferences.openedFromTrialExtensionDeeplink = false

        val token = sharedPreferences.getTrialExtensionToken() ?: ""
        // Any failure becomes LinkExpired, including one thrown while upgrading the subscription.
        return try {
            val (successfulVerification, extensionDays) = verify(token)
            if (successfulVerification) {
                getState(entity, extensionDays)
            } else {
                TrialExtensionState.LinkExpired
            }
        } catch (ex: Exception) {
            TrialExtensionState.LinkExpired
        }
    }

    private suspend fun getState(entity: AccountEntity, extensionDays: Int): TrialExtensionState {
        val status = entity.status
        if (status.subscription is SubscriptionStatus.Trial) {
            val endDate = status.subscriptionEndDate!!
            val daysRemaining = status.daysRemaining ?: 0
            // These are the days to add so the trial ends extensionDays out: with 30 granted and
            // 10 remaining, the end date moves 20 days later. With 40 remaining, nothing changes,
            // and with no remaining count the full 30 are added.
            val daysSinceExtensionAccepted = extensionDays - daysRemaining
            if (daysSinceExtensionAccepted < 0) {
                return TrialExtensionState.NotApplicable
            }
            val requiredEndDate = endDate.toDateTime().plusDays(daysSinceExtensionAccepted)
            accountManager.upgradeTrialSubscription(requiredEndDate)

            return TrialExtensionState.ExtendTrial
        } else {
            return TrialExtensionState.NotOnTrial
        }
    }

    /**
     * Returns whether the token verified, along with its claimed days; the -1 paired with false is
     * never read, because process maps false to LinkExpired.
     */
    private fun verify(token: String): Pair<Boolean, Int> {
        if (token.isBlank()) {
            return Pair(false, -1)
        }
        val rawKeyPen = getRawKeyPen()
        if (rawKeyPen == null || rawKeyPen.isBlank()) {
            return Pair(false, -1)
        }
        try {
            val algorithm = buildSigner(rawKeyPen)
            val jwtVerifier = JWT.require(algorithm)
                .build()

            val decoded = jwtVerifier.verify(token)
            // A claim value that does not parse as an integer falls to the generic catch and
            // counts as unverified.
            val days = decoded.getClaim("extension_days").toString().toInt()
            return Pair(true, days)
        } catch (ex: JWTVerificationException) {
            // The token was invalid!
            return Pair(false, -1)
        } catch (ex: Exception) {
            return Pair(false, -1)
        }
    }

    private fun getRawKeyPen(): String? {
        // Strips the PEM header and footer lines so only the Base64 key body remains for
        // buildSigner.
        return remoteConfig.getJWTPublicKey()?.replace("-----BEGIN PUBLIC KEY-----\n", "")
            ?.replace("\n-----END PUBLIC KEY-----", "")
    }

    private fun buildSigner(encodedKey: String?): Algorithm {
        val bytes = Base64.decode(encodedKey, Base64.DEFAULT)
        // The decoded bytes are read as an X.509 SubjectPublicKeyInfo structure and turned into an
        // RSA public key, which is used only to verify signatures.
        val spec = X509EncodedKeySpec(bytes)
        val kf = KeyFactory.getInstance("RSA")
        val publicKey = kf.generatePublic(spec)
        return Algorithm.RSA256(publicKey as RSAPublicKey)
    }
}
