/*
 * Registers an NRT product with FunctionsServer and starts Koin with the app's core, core-feature
 * and online-feature module providers. A further module adds this test's own definitions: proxied
 * managers, an account flow emitting one AccountEntity, NoAnalytics and a QuitRepository over the
 * "nrt" shared preferences. NrtFlutterFragment is attached to a bare AppCompatActivity. Each call
 * then sends a message on the "flutter" channel of the fragment's engine as if from Dart, and
 * pumps the main looper until the Reply holds something other than "no reply".
 */
package com.garmerio.smokefree.nrt.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.quit.QuitEditInteractorTest.MemoryQuits
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.NoAnalytics
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.Reply
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.server.FunctionsServer
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.modules.CoreModuleProvider
import com.garmerio.smokefree.tools.modules.features.CoreFeaturesModuleProvider
import com.garmerio.smokefree.tools.modules.features.OnlineFeaturesModuleProvider
import com.google.firebase.functions.FirebaseFunctions
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The NRT module asks for the account, products and orders and sends advisor notes the way the Dart side does, through the app's Koin definitions. */
@RunWith(RobolectricTestRunner::class)
class NrtFlutterFragmentTest {
    /**
     * Stops Koin so the next test's startKoin does not find a running context.
     */
    @After
    fun tearDown() { stopKoin() }

    /**
     * The class-based variant of a proxy: the answer sees only the method name, and type.cast
     * checks the proxy against the requested interface.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })

    @Test
    fun theAccountProductsOrdersAndAdvisorNotesPassBetweenDartAndTheApp() {
        // Stored in the test functions server, so getNrtProducts below reads this one product
        // back.
        FunctionsServer.addNrtProduct(mapOf("name" to "Patch 21mg", "price" to 12.5))
        val account = AccountEntity(userId = "user-1")
        // Only getAccount is answered, with a flow that emits one account; every other
        // AccountManager call returns null.
        val accounts = proxy(AccountManager::class.java) { if (it == "getAccount") flowOf(account) else null }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(CoreModuleProvider.build(), CoreFeaturesModuleProvider.build(), OnlineFeaturesModuleProvider.build(), module {
                single { FirebaseFunctions.getInstance() }
                single { RepositoryAccount(accounts) }
                single<AnalyticsProvider> { NoAnalytics }
                // These managers answer null to every call.
                single { proxy(PreferencesManager::class.java) { null } }
                single { proxy(AccountStatusManager::class.java) { null } }
                single { proxy(FeatureAccessManager::class.java) { null } }
                // The QuitRepository keeps its quits in memory and its preferences in the "nrt"
                // file.
                single { RuntimeEnvironment.getApplication().getSharedPreferences("nrt", 0).let { QuitRepository(MemoryQuits(), RepositorySharedPreferences(it), QuitPreferences(it)) } }
            })
        }
        // setup() takes the activity through create, start and resume, so a fragment can be added
        // to android.R.id.content.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val nrt = NrtFlutterFragment()
        // commitNow attaches the fragment synchronously, so getFlutterEngine() is not null by the
        // time the first call is made.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, nrt).commitNow()
        // Makes at most 300 rounds of idling the main looper with a 10 ms sleep between them,
        // which is about 3 seconds. It leaves run as soon as the reply changes. Here `it` is the
        // Reply, because the repeat index is named `_`.
        fun call(method: String, arguments: Any? = null) = Reply().also {
            nrt.getFlutterEngine()!!.dartExecutor.binaryMessenger.invokeFromDart("flutter", method, arguments, it)
            run { repeat(300) { _ -> shadowOf(Looper.getMainLooper()).idle(); if (it.value != "no reply") return@run; Thread.sleep(10) } }
        }.value

        // Until the account's first emission arrives the module is told it is not loaded yet.
        var current = call("getCurrentAccount")
        // Retries up to 100 times, 10 ms apart, until the account flow's emission has been turned
        // into a map.
        run { repeat(100) { if (current is Map<*, *>) return@run; Thread.sleep(10); current = call("getCurrentAccount") } }
        // The account is returned as a map with snake_case keys, so userId appears under
        // "user_id".
        assertEquals("user-1", (current as Map<*, *>)["user_id"])
        // Each product comes back as a map, and only its name is compared.
        assertEquals(listOf("Patch 21mg"), (call("getNrtProducts") as List<*>).map { (it as Map<*, *>)["name"] })

        // An order history the server can't give (no user is signed in) fails the call; an advisor note reaches
        // createAdvisorNote, one that is not a map is refused.
        assertEquals("error ORDERS_ERROR: The function must be called while signed in", call("getNrtOrders"))
        // A map argument succeeds with a null result.
        assertEquals(null, call("submitNrtAdvisorNote", mapOf("note" to "Prefers patches")))
        // The note map reaches the server unchanged, as the one recorded advisor note.
        assertEquals(listOf(mapOf("note" to "Prefers patches")), FunctionsServer.advisorNotes)
        // A plain string instead of a map is refused with the INVALID_ARGUMENTS error, formatted
        // by Reply.
        assertEquals("error INVALID_ARGUMENTS: Expected a map of arguments", call("submitNrtAdvisorNote", "Prefers patches"))
    }
}
