/*
 * Tests DiGAAccountViewModel on a LocalAccountManager and a local SmokeFreeApiServer. The cases
 * cover consent and a trial account, then the code path through validation, e-mail verification, a
 * signed e-mail token and redemption into a prescription, and finally how registration steps
 * persist. The view model takes its coroutine dispatcher as a parameter, so a test can hold back
 * its background work. Account writes happen in the background, so subscription waits on the
 * account flow. A RemoteConfigManager proxy answers only getJWTPublicKey, with the PEM form of a
 * key pair made per test instance.
 */
package com.garmerio.smokefree.diga.viewmodel

import android.app.Application
import android.util.Base64
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import com.garmerio.smokefree.account.LaunchManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.model.InstallStatus
import com.garmerio.smokefree.account.model.SubscriptionStatus
import com.garmerio.smokefree.dashboard.model.DashboardPreferences
import com.garmerio.smokefree.data.PrescriptionLinkTracker
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.diga.models.DiGACode
import com.garmerio.smokefree.diga.models.DiGAConsentModel
import com.garmerio.smokefree.diga.repository.DiGACodeRepository
import com.garmerio.smokefree.diga.repository.DiGAEmailRepository
import com.garmerio.smokefree.repository.api.SessionRepository
import com.garmerio.smokefree.repository.api.SmokeFreeAPI
import com.garmerio.smokefree.repository.local.LocalAccountManager
import com.garmerio.smokefree.repository.prefs.LocalPreferenceManager
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.server.SmokeFreeApiServer
import com.garmerio.smokefree.tools.date.DateTimeProvider
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.trial.TrialPreferencesManager
import java.lang.reflect.Proxy
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPrivateKey
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The German install's in-app account: consent, then a trial or a redeemed DiGA code, all on the local account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiGAAccountViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = SmokeFreeApiServer()
    private val prefs = RepositorySharedPreferences(context)
    private val accountManager = LocalAccountManager(context, prefs, TrialPreferencesManager(context))
    private val account = RepositoryAccount(accountManager)
    private val api by lazy { SmokeFreeAPI(OkHttpClient(), SessionRepository(), RealStringsInteractor(context), server.start()) }
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    /**
     * Every method except getJWTPublicKey returns null; the PEM text wraps the unwrapped Base64 of
     * the X.509-encoded public key.
     */
    private val remoteConfig = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteConfigManager::class.java)) { _, m, _ ->
        if (m.name == "getJWTPublicKey") "-----BEGIN PUBLIC KEY-----\n" + Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP) + "\n-----END PUBLIC KEY-----" else null
    } as RemoteConfigManager

    @After
    fun stop() = server.stop()

    /**
     * Dispatchers.Unconfined runs launched work in the calling thread until its first suspension,
     * so most steps take effect before the call returns.
     */
    private fun viewModel(dispatcher: CoroutineDispatcher = Dispatchers.Unconfined) = DiGAAccountViewModel(
        accountManager, LocalPreferenceManager(context), prefs,
        DashboardPreferences(context.getSharedPreferences("dashboard", 0), DateTimeProvider()),
        remoteConfig, DiGACodeRepository(account, api), PrescriptionLinkTracker(remoteConfig, prefs), dispatcher
    )

    // The account is written in the background: waits for the status the step leads to.
    private suspend fun subscription(isTrial: Boolean) = withTimeout(5000) {
        // Waits for the first account with the wanted trial flag whose subscription is not
        // Expired; after 5 seconds withTimeout throws and fails the test.
        accountManager.getAccount().first { it.status.isTrialSubscription == isTrial && it.status.subscription !is SubscriptionStatus.Expired }.status.subscription
    }

    @Test
    fun germanInstallConsentsAndStartsATrialOnTheLocalAccount() = runBlocking {
        // With user_country "DE" and no account yet, prepareForLaunch reports
        // PendingGermanAccount.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("user_country", "DE").commit()
        assertEquals(InstallStatus.PendingGermanAccount, LaunchManager.prepareForLaunch(context))

        val vm = viewModel()
        // Agreeing to the terms but not to analytics leaves hasConsentToAnalytics false.
        vm.initAccount(DiGAConsentModel(didAgreeTerms = true, didAgreeAnalytics = false))
        assertTrue(vm.hasConsented())
        assertFalse(prefs.hasConsentToAnalytics)
        vm.createDiGATrialAccount()

        val trial = subscription(true) as SubscriptionStatus.Trial
        // A new trial has 7 days remaining.
        assertEquals(7, trial.daysRemaining)
        assertTrue(accountManager.isAccountSetup())
        assertEquals(true, accountManager.getAccount().first().status.didAgreeToTerms)
        // The next start finds the local account.
        assertEquals(InstallStatus.ExistingGermanAccount, LaunchManager.prepareForLaunch(context))
    }

    @Test
    fun digaCodeIsCheckedMailVerifiedAndRedeemedIntoAPrescription() = runBlocking {
        val vm = viewModel()
        vm.initAccount(DiGAConsentModel(didAgreeTerms = true, didAgreeAnalytics = true))
        val codes = DiGACodeRepository(account, api)
        val code = DiGACode("abcd-efgh-ijkl-mnop")

        // A code of only two groups fails validation without a message; the full four-group code
        // passes.
        assertEquals(Pair(false, null), codes.validate(DiGACode("abcd-efgh")))
        assertEquals(Pair(true, null), codes.validate(code))
        vm.successfulCodeValidation(code.machineReadble)
        // The server accepts the e-mail for verification.
        assertEquals(Pair(true, null), DiGAEmailRepository(account, api, RealStringsInteractor(context)).verify("sam@example.org"))
        vm.sentVerificationEmail("sam@example.org")
        // Nothing is redeemed before the e-mail link comes back.
        assertEquals(Pair(false, null), vm.redeemDiGACode())

        // A link signed with another key is refused; the one signed with the configured key passes once.
        val other = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        // A token signed by a foreign key, and carrying no email claim, is refused.
        prefs.setSignUpCode(JWT.create().sign(Algorithm.RSA256(null, other.private as RSAPrivateKey)))
        assertFalse(vm.verifyEmailTokenIsValid())
        // A token signed with the configured key and holding the sent address is accepted once;
        // the second check returns false.
        prefs.setSignUpCode(JWT.create().withClaim("email", "sam@example.org").sign(Algorithm.RSA256(null, keys.private as RSAPrivateKey)))
        assertTrue(vm.verifyEmailTokenIsValid())
        assertFalse(vm.verifyEmailTokenIsValid())

        // Redemption succeeds only after the token check above.
        assertEquals(Pair(true, null), vm.redeemDiGACode())
        val prescription = subscription(false) as SubscriptionStatus.Countdown
        // The redeemed code gives a non-trial Countdown of 90 days and sets hasCoach.
        assertEquals(90, prescription.daysRemaining)
        assertTrue(accountManager.getAccount().first().status.hasCoach)
        // The registration is kept across a restart, and the code cannot be used again.
        assertEquals(true, viewModel().getRegistrationStatus()?.completed)
        // Validating the redeemed code again fails.
        assertFalse(codes.validate(code).first)
    }

    @Test
    fun aStepRecordedWhileTheStoredStatusIsStillLoadingIsKept() {
        // A first view model records the validated code, in the upper-case, hyphen-free form.
        viewModel().successfulCodeValidation("ABCDEFGHIJKLMNOP")
        // The background work of a second screen's view model runs only after its user has sent the mail.
        val queued = ArrayList<Runnable>()
        // This executor queues work instead of running it, so this view model's loading of the
        // stored status has not run when sentVerificationEmail is called.
        val vm = viewModel(Executor { queued.add(it) }.asCoroutineDispatcher())
        vm.sentVerificationEmail("sam@example.org")
        // Runs queued work in order, including work queued while running, until the queue is
        // empty.
        while (queued.isNotEmpty()) queued.removeAt(0).run()

        // A third view model reads both steps back, so recording the e-mail did not drop the code
        // recorded by the first view model.
        val stored = viewModel().getRegistrationStatus()!!
        assertEquals("ABCDEFGHIJKLMNOP", stored.codeVerified)
        assertEquals("sam@example.org", stored.emailSent)
    }
}
