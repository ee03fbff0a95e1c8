/*
 * Drives the notification-permission activity the way the Dart side does, by sending method calls
 * over its "flutter" channel and reading each reply. Koin is started with a view model built on
 * proxied account and API interfaces, so the screen gets its data without a real backend. The
 * order matters: the view model is registered, the engine is created and the permission is granted
 * before the activity is built, and only then are channel methods invoked. After each invocation
 * the main looper is idled so the reply and any started activity are in place before the test
 * reads them.
 */
package com.garmerio.smokefree.permissions.ui

import android.Manifest
import android.content.Context
import android.os.Looper
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.community.EngineCreator
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.notifications.PushInteractor
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.NoAnalytics
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.Reply
import com.garmerio.smokefree.permissions.viewmodel.PermissionsFlutterViewModel
import com.garmerio.smokefree.repository.api.SmokeFreeAPIProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The notification-permission screen, called the way the Dart side calls it. */
@RunWith(RobolectricTestRunner::class)
class PermissionsFlutterActivityTest {
    /**
     * The Robolectric application, used both to read the preferences file and as the shadow that
     * grants permissions.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same "permissions" file is wrapped for the view model, so the flag the view model writes
     * can be read back here directly.
     */
    private val prefs = app.getSharedPreferences("permissions", Context.MODE_PRIVATE)

    /**
     * Koin is global, so it is stopped after each test; otherwise the next startKoin would find an
     * application already started.
     */
    @After
    fun tearDown() { stopKoin() }

    /**
     * Builds a dynamic implementation of an interface that answers every call with answer(method
     * name) and ignores the arguments. Unmatched methods get null, so only the methods the code
     * under test actually reads need an answer.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })

    @Test
    fun jitaiContextThenGrantedPermissionOpensTheMainScreen() {
        // This subscription name is the case the test expects getContext to report as "jitai".
        val jitai = AccountEntity().apply { status.subscriptionName = "ucl_jitai_trial" }
        // Only getAccount is answered, as a one-value flow of the account above.
        val accounts = proxy(AccountManager::class.java) { if (it == "getAccount") flowOf(jitai) else null }
        val sharedPrefs = RepositorySharedPreferences(prefs)
        val push = PushInteractor(proxy(SmokeFreeAPIProvider::class.java) { null }, accounts, sharedPrefs)
        startKoin { modules(module { viewModel { PermissionsFlutterViewModel(sharedPrefs, push, RepositoryAccount(accounts), NoAnalytics) } }) }
        EngineCreator.newEngine(app)
        // Granting the permission up front sends requestNotificationPermission down its
        // already-granted path.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val screen = Robolectric.buildActivity(PermissionsFlutterActivity::class.java).setup().get()

        // Sends one method with null arguments as if it came from Dart, idles the main looper so
        // the handler's work runs, then returns what was replied.
        fun call(method: String) = Reply().also {
            screen.engine.dartExecutor.binaryMessenger.invokeFromDart("flutter", method, null, it)
            shadowOf(Looper.getMainLooper()).idle()
        }.value
        assertEquals("jitai", call("getContext"))
        // A null reply is expected, after which the seen flag must be set, MainActivity started
        // and this screen finishing.
        assertEquals(null, call("requestNotificationPermission"))
        assertTrue(prefs.getBoolean("has_seen_permissions_screen", false))
        assertEquals("com.garmerio.smokefree.ui.main.MainActivity", shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }
}
