package com.garmerio.smokefree.ema.ui

import android.os.Bundle
import android.os.Looper
import com.garmerio.smokefree.R
import com.garmerio.smokefree.community.EngineCreator
import com.garmerio.smokefree.ema.viewmodel.EndOfTrialViewModel
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.Reply
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import java.lang.reflect.Proxy
import androidx.navigation.findNavController
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.ui.main.MainActivity
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.joda.time.DateTime
import org.junit.After
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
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
import org.robolectric.shadows.ShadowDialog

/** The end-of-trial screen: the start opens it once a jitai trial has ended; the Dart side calls it. */
@RunWith(RobolectricTestRunner::class)
class EndOfTrialFlutterActivityTest {
    private val logged = mutableListOf<Pair<String, Map<String, Any>?>>()
    private val analytics = object : AnalyticsProvider {
        override fun logEvent(eventName: String, bundle: Bundle?) = Unit
        override suspend fun logEventWithParams(eventName: String, map: Map<String, Any>?) { logged += eventName to map }
        override suspend fun logScreenViewEvent(screenName: String) = Unit
        override fun setUserId(id: String) = Unit
        override fun setUserProperty(propertyId: String, value: String) = Unit
        override fun shareEventName() = ""
    }

    @After
    fun tearDown() { stopKoin() }

    private fun EndOfTrialFlutterActivity.call(method: String, args: Any?) {
        engine.dartExecutor.binaryMessenger.invokeFromDart("flutter", method, args, Reply())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun complianceAnswersAreLoggedAndTheScreenClosesWhileALinkAsksFirst() {
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteConfigManager::class.java)) { _, _, _ -> null } as RemoteConfigManager
        startKoin { modules(module {
            viewModel { EndOfTrialViewModel(config, analytics) }
            single { ExternalLinkHandler(null) }
        }) }
        EngineCreator.newEngine(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(EndOfTrialFlutterActivity::class.java).setup().get()
        screen.setTheme(R.style.AppTheme)

        screen.call("getExternalLink", "https://trial.example/info")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        screen.call("submitComplianceData", mapOf("used_coaching" to true))
        assertEquals(listOf("end_of_trial_compliance" to mapOf("used_coaching" to true)), logged)
        assertTrue(screen.isFinishing)
    }

    @Test
    @Config(application = SmokeFreeApplication::class)
    fun theStartOpensTheEndOfTrialScreenOverTheDashboardOnceTheJitaiTrialHasEnded() {
        AppHost.newProcess()
        AppHost.launchWithSavedAccount()
        val accounts = GlobalContext.get().get<RepositoryAccount>()
        AppHost.await {
            GlobalContext.get().get<FirebaseFirestore>().collection("accounts").document(accounts.getAccountId()!!)
                .update("status.subscription_name", "ucl_jitai_trial", "status.subscription_end_date", Timestamp(DateTime.now().minusDays(1).toDate()))
        }

        val started = AppHost.launch()
        assertEquals(EndOfTrialFlutterActivity::class.java, started.last().javaClass)
        val main = started.filterIsInstance<MainActivity>().last()
        assertEquals(R.id.dashboardFragment, main.findNavController(R.id.mainContainer).currentDestination?.id)
    }
}
