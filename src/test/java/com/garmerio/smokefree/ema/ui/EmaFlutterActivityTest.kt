package com.garmerio.smokefree.ema.ui

import android.content.Context
import android.os.Looper
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.community.EngineCreator
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.ema.EmaInteractor
import com.garmerio.smokefree.ema.viewmodel.EmaFlutterViewModel
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.NoAnalytics
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.Reply
import com.garmerio.smokefree.repository.api.SessionRepository
import com.garmerio.smokefree.repository.api.SmokeFreeAPI
import com.garmerio.smokefree.server.SmokeFreeApiServer
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.TimeEntity
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The EMA check-in and wake-up time screens, called the way the Dart side calls them, against the local backend. */
@RunWith(RobolectricTestRunner::class)
class EmaFlutterActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = SmokeFreeApiServer(port = 0)
    private val prefs = app.getSharedPreferences("ema", Context.MODE_PRIVATE)

    // The signed-in user's ID token; nothing else is read.
    private val accountManager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountManager::class.java)) { _, m, _ ->
        if (m.name == "getIdToken") "user-1" else null
    } as AccountManager

    @After
    fun tearDown() { stopKoin(); server.stop() }

    private fun AppFlutterFragmentActivity.call(method: String, args: Any?): Any? {
        val reply = Reply()
        engine.dartExecutor.binaryMessenger.invokeFromDart("flutter", method, args, reply)
        repeat(200) { if (reply.value == "no reply") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        return reply.value
    }

    @Test
    fun deepLinkedPromptIsShownOnceThenSubmitted() {
        val api = SmokeFreeAPI(OkHttpClient(), SessionRepository(), RealStringsInteractor(app), server.start())
        val sharedPrefs = RepositorySharedPreferences(prefs)
        startKoin { modules(module { single { EmaFlutterViewModel(EmaInteractor(api, accountManager), sharedPrefs, NoAnalytics) } }) }
        EngineCreator.newEngine(app)
        // What the push left behind.
        prefs.edit().putString("prompt_id", "p7").putBoolean("deeplink_ema", true).commit()
        val ema = Robolectric.buildActivity(EmaFlutterActivity::class.java).setup().get()

        assertEquals("open", (ema.call("getEmaStatus", null) as Map<*, *>)["status"])
        assertEquals(null, prefs.getString("prompt_id", null))
        assertEquals("completed", (ema.call("submitEmaData", mapOf("prompt_id" to "p7", "mood" to 4)) as Map<*, *>)["status"])
        // A second submit is refused by the server with its own code; the used deep link gives no prompt.
        assertEquals("error already_submitted: Prompt p7 was answered", ema.call("submitEmaData", mapOf("prompt_id" to "p7")))
        assertEquals("none", (ema.call("getEmaStatus", null) as Map<*, *>)["status"])
    }

    @Test
    fun wakeUpTimeIsReadFromTheAccountAndAValidOneIsSubmittedWhileAnHourOutOfRangeIsRefused() {
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        FirebaseAuth.getInstance().signInAnonymously()
        val user = FirebaseAuth.getInstance().currentUser!!
        // The signed-in user's account document, as the app reads it.
        val account = FirebaseFirestore.getInstance().collection("accounts").add(AccountEntity(user.uid).apply { preferences.wakeUpTime = TimeEntity(6, 45) }).result
        val accounts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountManager::class.java)) { _, m, _ ->
            when (m.name) { "getIdToken" -> user.getIdToken(false).result.token; "getAccount" -> flowOf(account.get().result.toObject(AccountEntity::class.java)); else -> null }
        } as AccountManager
        val api = SmokeFreeAPI(OkHttpClient(), SessionRepository(), RealStringsInteractor(app), server.start())
        startKoin { modules(module { single { EmaFlutterViewModel(EmaInteractor(api, accounts), RepositorySharedPreferences(prefs), NoAnalytics) } }) }
        EngineCreator.newEngine(app)
        val screen = Robolectric.buildActivity(WakeupTimeFlutterActivity::class.java).setup().get()

        assertEquals(mapOf("hour" to 6, "minute" to 45), screen.call("getWakeUpTime", null))
        assertEquals("error : Not a time of day: 25:00", screen.call("submitWakeupTime", mapOf("hour" to 25, "minute" to 0)))
        assertEquals(false, screen.isFinishing)
        assertEquals(null, screen.call("submitWakeupTime", mapOf("hour" to 7, "minute" to 5)))
        assertEquals(true, screen.isFinishing)
        // The time reached the account, where the app reads it.
        assertEquals(mapOf("hour" to 7, "minute" to 5), runBlocking { EmaInteractor(api, accounts).getWakeUpTime() })
    }

    @Test
    fun wakeUpTimeAskedForWhileTheAccountCannotBeReadIsAnsweredWithAnError() {
        // The account manager gives null, as it does when the account document cannot be read.
        val accounts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountManager::class.java)) { _, m, _ ->
            if (m.name == "getAccount") flowOf(null) else null
        } as AccountManager
        val api = SmokeFreeAPI(OkHttpClient(), SessionRepository(), RealStringsInteractor(app), server.start())
        startKoin { modules(module { single { EmaFlutterViewModel(EmaInteractor(api, accounts), RepositorySharedPreferences(prefs), NoAnalytics) } }) }
        EngineCreator.newEngine(app)
        val screen = Robolectric.buildActivity(WakeupTimeFlutterActivity::class.java).setup().get()

        // The Dart side gets an answer instead of waiting for ever
        assertEquals("error : No wake up time available", screen.call("getWakeUpTime", null))
    }
}
