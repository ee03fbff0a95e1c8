package com.garmerio.smokefree.community.ui

import android.os.Looper
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.community.EngineCreator
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.NoAnalytics
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.Reply
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.modules.CoreModuleProvider
import com.garmerio.smokefree.tools.modules.features.CommunityFeatureModuleProvider
import com.garmerio.smokefree.tools.modules.features.OnlineFeaturesModuleProvider
import com.garmerio.smokefree.tools.utils.LocaleHelper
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

/** The community screen asks for its token the way the Dart side does. */
@RunWith(RobolectricTestRunner::class)
class CommunityFlutterActivityTest {

    @After
    fun tearDown() { stopKoin() }

    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })

    @Test
    fun theTokenForTheAccountsNicknameReachesDartAndNoNicknameGetsAnError() {
        FirebaseFunctions.getInstance().register("communityAuth") { data ->
            val request = data as Map<*, *>
            mapOf("token" to "token-for-${request["nickname"]}", "language" to request["language_code"])
        }
        val account = AccountEntity().apply { preferences.chatName = "ada" }
        val accounts = proxy(AccountManager::class.java) { if (it == "getAccount") flowOf(account) else null }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(CoreModuleProvider.build(), OnlineFeaturesModuleProvider.build(), CommunityFeatureModuleProvider.build(), module {
                single { FirebaseFunctions.getInstance() }
                single { RepositoryAccount(accounts) }
                single<AnalyticsProvider> { NoAnalytics }
                single { proxy(PreferencesManager::class.java) { null } }
            })
        }
        EngineCreator.newEngine(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(CommunityFlutterActivity::class.java).setup().get()

        fun startToken() = Reply().also {
            screen.engine.dartExecutor.binaryMessenger.invokeFromDart("flutter", "startToken", null, it)
            repeat(200) { _ ->
                shadowOf(Looper.getMainLooper()).idle()
                if (it.value != "no reply") return@also
                Thread.sleep(10)
            }
        }.value
        assertEquals(mapOf("token" to "token-for-ada", "language" to LocaleHelper().getLanguageCode()), startToken())

        account.preferences.chatName = ""
        assertEquals("error something went wrong: null", startToken())
    }
}
