/*
 * Checks SubscriptionTrialManager.process on trial extension links. The preferences carry the
 * opened-from-deeplink flag and a JWT stored under "trial_extension_token". process returns a
 * TrialExtensionState and writes any new trial end into the LocalAccountManager account. The token
 * must verify against the PEM public key that a RemoteConfigManager proxy returns from
 * getJWTPublicKey. openLink has to run before each process call, because a link that has been
 * handled yields NotApplicable the next time.
 */
package com.garmerio.smokefree.diga

import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.account.MembershipManager
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.diga.models.TrialExtensionState
import com.garmerio.smokefree.repository.local.LocalAccountManager
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.ContextHelper
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.garmerio.smokefree.trial.TrialPreferencesManager
import java.lang.reflect.Proxy
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPrivateKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.garmerio.smokefree.account.user.DigaFeatureAccessManager
import org.robolectric.RobolectricTestRunner

/** A trial extension link, opened once, moves the local trial's end by the days it grants. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTrialManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = RepositorySharedPreferences(context)
    private val accountManager = LocalAccountManager(context, prefs, TrialPreferencesManager(context))
    /**
     * A 2048-bit RSA pair is made per test instance; JUnit creates a new instance for each test
     * method, so tests never share keys.
     */
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    /**
     * The PEM text is the header, the unwrapped Base64 of the X.509-encoded public key, and the
     * footer; every other method returns null.
     */
    private val remoteConfig = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteConfigManager::class.java)) { _, m, _ ->
        if (m.name == "getJWTPublicKey") "-----BEGIN PUBLIC KEY-----\n" + Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP) + "\n-----END PUBLIC KEY-----" else null
    } as RemoteConfigManager
    private val manager = SubscriptionTrialManager(
        accountManager, remoteConfig, prefs,
        DigaFeatureAccessManager(LocaleHelper(), MembershipManager(RealStringsInteractor(context)), ContextHelper(context), FlavourProvider())
    )

    /**
     * Sets the deeplink flag and stores an RS256 token whose only claim is extension_days; a key
     * other than the default one yields a signature that the configured public key does not match.
     */
    private fun openLink(days: Int, key: RSAPrivateKey = keys.private as RSAPrivateKey) {
        prefs.openedFromTrialExtensionDeeplink = true
        prefs.save("trial_extension_token", JWT.create().withClaim("extension_days", days).sign(Algorithm.RSA256(null, key)))
    }

    private fun account(end: DateTime, isTrial: Boolean) =
        AccountEntity(status = StatusEntity(subscriptionEndDate = end.toTimestamp(), isTrialSubscription = isTrial))

    @Test
    fun extensionLinkMovesTheTrialEndOnce() = runBlocking {
        // The end is cut to whole seconds before the exact millisecond comparison below.
        val end = DateTime.now().plusDays(10).withMillisOfSecond(0)
        openLink(14)
        assertEquals(TrialExtensionState.ExtendTrial, manager.process(account(end, isTrial = true)))
        // With 10 days left and 14 granted, the new end is end + 4 days, that is 14 days from
        // today: the grant counts from now, not from the old end.
        assertEquals(end.plusDays(4).millis, accountManager.getAccount().first().status.subscriptionEndDate?.toDate()?.time)
        // The account stays a trial after the extension.
        assertEquals(true, accountManager.getAccount().first().status.isTrialSubscription)
        // The link is handled once.
        assertEquals(TrialExtensionState.NotApplicable, manager.process(account(end, isTrial = true)))
    }

    @Test
    fun foreignOrLateLinksAndNonTrialsAreNotExtended() = runBlocking {
        val end = DateTime.now().plusDays(10)
        openLink(14, KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().private as RSAPrivateKey)
        // A token signed by a foreign key is answered with LinkExpired.
        assertEquals(TrialExtensionState.LinkExpired, manager.process(account(end, isTrial = true)))
        openLink(5)
        // A 5-day grant against 10 remaining days gives NotApplicable, whereas 14 days moved the
        // end in the test above.
        assertEquals(TrialExtensionState.NotApplicable, manager.process(account(end, isTrial = true)))
        openLink(14)
        // A valid 14-day link on a non-trial account gives NotOnTrial.
        assertEquals(TrialExtensionState.NotOnTrial, manager.process(account(end, isTrial = false)))
    }
}
