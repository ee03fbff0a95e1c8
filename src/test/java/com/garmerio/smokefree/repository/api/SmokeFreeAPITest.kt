/*
 * Exercises the REST API callers through a real SmokeFreeAPI against a local SmokeFreeApiServer.
 * The server is started fresh for each test and stopped afterwards. EmaInteractor, LocalAnalytics
 * and the DiGA repositories each reach the server only through this api instance. A proxied
 * AccountManager supplies fixed identities. The one test that needs real Firebase ID tokens signs
 * in anonymously and uses a proxy that returns its token.
 */
package com.garmerio.smokefree.repository.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.diga.models.DiGACode
import com.garmerio.smokefree.diga.repository.DiGACodeRepository
import com.garmerio.smokefree.diga.repository.DiGAEmailRepository
import com.garmerio.smokefree.ema.EmaInteractor
import com.garmerio.smokefree.ema.StatusException
import com.garmerio.smokefree.notifications.PushTokenRequest
import com.garmerio.smokefree.server.SmokeFreeApiServer
import com.garmerio.smokefree.tools.analytics.LocalAnalytics
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The callers of the REST API, through SmokeFreeAPI, against the replacement server in stubs/. */
@RunWith(RobolectricTestRunner::class)
class SmokeFreeAPITest {
    /**
     * The Robolectric application context, used for string resources, Firebase initialisation and
     * preferences.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A fresh server per test instance, so recorded analytics events and EMA submissions from one
     * test never reach another.
     */
    private val server = SmokeFreeApiServer()
    private lateinit var api: SmokeFreeAPI
    /**
     * An account with a secret and the document id "account-1", returned by the proxy's
     * getAccount.
     */
    private val account = AccountEntity(secret = "secret").apply { documentId = "account-1" }

    // Answers the members these callers read: the user's ID token, the account and its anonymous id.
    private val accountManager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountManager::class.java)) { _, method, _ ->
        when (method.name) {
            "getIdToken" -> "user-1"
            "getAccount" -> flowOf(account)
            "getAnonUserId" -> "anon-1"
            else -> null
        }
    } as AccountManager

    @Before
    fun setUp() {
        // The value server.start() returns is passed as the API's last argument, so every call
        // goes to this test's server.
        api = SmokeFreeAPI(OkHttpClient(), SessionRepository(), RealStringsInteractor(context), server.start())
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun emaStatusThenSubmitOnce() = runBlocking {
        val ema = EmaInteractor(api, accountManager)
        // Before any submission the prompt reads as "open". After one submission it reads as
        // "completed", and a second submission for the same prompt is refused.
        assertEquals("open", ema.getEmaStatus("p1")["status"])
        assertEquals("completed", ema.submitEmaData(mapOf("prompt_id" to "p1", "craving" to 3))["status"])
        assertEquals("completed", ema.getEmaStatus("p1")["status"])
        // The server's error body reaches the caller with its code.
        val refusal = runCatching { ema.submitEmaData(mapOf("prompt_id" to "p1")) }.exceptionOrNull() as StatusException
        // The refusal arrives as a StatusException carrying the server's code.
        assertEquals("already_submitted", refusal.code)
    }

    @Test
    fun wakeUpTimeAndPushTokenReachTheUsersExport() = runBlocking {
        // Existing Firebase instances are cleared first, because initializing a default app that
        // already exists throws.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(context)
        FirebaseAuth.getInstance().signInAnonymously()
        // The !! here relies on the anonymous sign-in having set a current user by this point.
        val user = FirebaseAuth.getInstance().currentUser!!
        // The wake-up time is kept in the account of the user the ID token names.
        FirebaseFirestore.getInstance().collection("accounts").add(mapOf("user_id" to user.uid))
        // result reads the token task directly, which only works when the task has already
        // completed.
        val token = user.getIdToken(false).result.token!!
        // Answers every AccountManager call with the user's token.
        val caller = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountManager::class.java)) { _, _, _ -> token } as AccountManager
        assertTrue(EmaInteractor(api, caller).submitWakeupTime(mapOf("hour" to 7, "minute" to 5)))
        // A null second element of the pair means the push token was accepted without error.
        assertEquals(null, api.submitPushToken(token, PushTokenRequest("fcm-token")).second)
        // A token issued a second later names the same user.
        Thread.sleep(1100)
        // The export is fetched with a freshly requested token.
        val export = String(api.getUserDataExport(user.getIdToken(false).result.token!!, "{}")!!)
        // The export text is the failure message, so a mismatch shows the whole export. The
        // substrings require compact JSON with no spaces.
        assertTrue(export, "\"wake_up_time\":{\"hour\":7,\"minute\":5}" in export && "\"push_token\":\"fcm-token\"" in export)
    }

    @Test
    fun analyticsEventIsRecordedWithTheConsentedUser() = runBlocking {
        val prefs = context.getSharedPreferences("smokefreeprefs", Context.MODE_PRIVATE)
        // Analytics consent is stored synchronously with commit, so LocalAnalytics finds it before
        // logging.
        prefs.edit().putBoolean("consent_analytics", true).commit()
        LocalAnalytics(RepositorySharedPreferences(prefs), LocaleHelper(), api, accountManager)
            .logEventWithParams("craving_logged", mapOf("level" to 3))
        // single requires exactly one recorded event.
        val recorded = server.analyticsEvents.single()
        assertEquals("craving_logged", recorded["event_name"].asString)
        // The anonymised id is the proxy's getAnonUserId answer.
        assertEquals("anon-1", recorded["anonymised_user_id"].asString)
        assertEquals(3, recorded["event_parameters"].asJsonObject["level"].asInt)
    }

    @Test
    fun digaCodeCheckedThenRedeemedOnce() = runBlocking {
        val accounts = RepositoryAccount(accountManager)
        val codes = DiGACodeRepository(accounts, api)
        val code = DiGACode("abcd-efgh-ijkl-mnop")
        // The email check passes with no message before any code is used.
        assertEquals(Pair(true, null), DiGAEmailRepository(accounts, api, RealStringsInteractor(context)).verify("a@b.de"))
        assertEquals(Pair(true, null), codes.validate(code))
        // Redeeming with the code's machine-readable form and the verified email returns an entity
        // whose status is "active".
        assertEquals("active", codes.redeem(code.machineReadble, "a@b.de").first?.status)
        // After redemption the same code no longer validates. The message spells it in upper case
        // without hyphens.
        assertEquals(Pair(false, "Code ABCDEFGHIJKLMNOP was redeemed"), codes.validate(code))
    }
}
