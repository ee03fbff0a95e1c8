/*
 * Builds the bot screen on a small Koin module whose BotViewModel reads a fake AccountManager,
 * then talks to it the way the Flutter side would, by invoking methods on the flutter channel and
 * waiting for the reply. The auth data comes back from the account's chat name and id token. The
 * bot identity is refused at first and returned once the same account object is given a pregnancy
 * trial subscription that runs for another week. That account is shared by reference, so changing
 * its status between calls changes what the view model sees.
 */
package com.garmerio.smokefree.bot

import android.os.Looper
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.bot.provider.BotActionsProvider
import com.garmerio.smokefree.bot.provider.BotIdentityProvider
import com.garmerio.smokefree.bot.viewmodel.BotViewModel
import com.garmerio.smokefree.community.EngineCreator
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.NoAnalytics
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.Reply
import com.garmerio.smokefree.tools.AppLinkProvider
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The bot screen: its identity only for an account on a running pregnancy trial. */
@RunWith(RobolectricTestRunner::class)
class BotFlutterActivityTest {
    /**
     * The application all Flutter engine and activity setup in this test runs against.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This one object is what getAccount emits on every call, so changing its status later is seen
     * by the next call that reads it.
     */
    private val account = AccountEntity().apply { preferences.chatName = "Sam" }

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun identityOnlyWhileOnThePregnancyTrial() {
        // Answers by method name only: the account flow, a fixed id token, and null for anything
        // else.
        val accounts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountManager::class.java)) { _, m, _ ->
            when (m.name) { "getAccount" -> flowOf(account); "getIdToken" -> "user-1"; else -> null }
        } as AccountManager
        // Only what the bot screen resolves is provided: a link handler and the view model.
        startKoin { modules(module {
            single { ExternalLinkHandler(null) }
            viewModel { BotViewModel(accounts, BotIdentityProvider(accounts, AppLinkProvider(FlavourProvider())), BotActionsProvider(), NoAnalytics) }
        }) }
        // A Flutter engine is prepared before the activity is built.
        EngineCreator.newEngine(app)
        val bot = Robolectric.buildActivity(BotFlutterActivity::class.java).setup().get()
        // Polls up to 100 times, idling the main looper and sleeping 10 ms between checks, so
        // about one second at most; after that the reply is returned as it stands.
        fun call(method: String) = Reply().also {
            bot.engine.dartExecutor.binaryMessenger.invokeFromDart("flutter", method, null, it)
            repeat(100) { _ -> if (it.value == "no reply") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        }.value

        // The username comes from the account's chat name and the token from getIdToken.
        assertEquals(mapOf("username" to "Sam", "token" to "user-1"), call("getBotAuthData"))
        // Without the trial subscription, the identity request is answered with this error.
        assertEquals("error BOT_IDENTITY_ERROR: Failed to get bot identity data", call("getBotIdentity"))

        // A trial named like this that ends a week from now counts as running.
        account.status.subscriptionName = "uea_pregnancy_trial"
        account.status.subscriptionEndDate = DateTime.now().plusDays(7).toTimestamp()
        // With the running trial the reply is a map, whose name and type are checked next.
        val identity = call("getBotIdentity") as Map<*, *>
        assertEquals("Nova", identity["name"])
        assertEquals("genAi", identity["type"])
    }
}
