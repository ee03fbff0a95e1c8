/*
 * Resets the Firebase default app and turns Crashlytics collection off. It starts Koin with the
 * two consent view models, creates a Flutter engine through EngineCreator and launches
 * AppConsentRowActivity. It then calls the activity's "flutter" channel methods as Dart would,
 * idling the main looper once after each call. NoAnalytics and Reply are declared here and reused
 * by the other Flutter screen tests.
 */
package com.garmerio.smokefree.onboarding.ui

import android.content.Context
import android.os.Bundle
import com.garmerio.smokefree.account.ConsentViewModel
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.community.EngineCreator
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.onboarding.viewmodel.ConsentFlutterViewModel
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.flutter.plugin.common.MethodChannel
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

/** The consent screen: the Dart side's choice is saved, collection is switched, and the app moves on. */
@RunWith(RobolectricTestRunner::class)
class AppConsentRowActivityTest {

    /**
     * Every logging method does nothing; shareEventName returns "share".
     */
    object NoAnalytics : AnalyticsProvider {
        override fun logEvent(eventName: String, bundle: Bundle?) {}
        override suspend fun logEventWithParams(eventName: String, map: Map<String, Any>?) {}
        override suspend fun logScreenViewEvent(screenName: String) {}
        override fun setUserId(id: String) {}
        override fun setUserProperty(propertyId: String, value: String) {}
        override fun shareEventName() = "share"
    }

    /** Records the one reply the Kotlin side sends, as the Dart side receives it. */
    class Reply : MethodChannel.Result {
        /**
         * A sentinel, so a successful null reply can be told apart from no reply at all.
         */
        var value: Any? = "no reply"
        override fun success(result: Any?) { value = result }
        /**
         * Folds the code and message into one string, such as "error ORDERS_ERROR: ...", so tests
         * can compare errors with assertEquals.
         */
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { value = "error $errorCode: $errorMessage" }
        override fun notImplemented() { value = "not implemented" }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same file backs RepositorySharedPreferences, so the test can read what ConsentViewModel
     * writes.
     */
    private val prefs = app.getSharedPreferences("consent", Context.MODE_PRIVATE)

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun consentIsSavedAndAppliedThenTheMainScreenOpens() {
        // Clears any Firebase app left by an earlier test before the default one is initialised
        // again.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Turned off first, so the check on the Crashlytics preference proves that submitting
        // consent turned it on.
        crashlytics.setCrashlyticsCollectionEnabled(false)
        // Answers true only to languageIsEnglish; every other FeatureAccessManager call returns
        // null.
        val english = java.lang.reflect.Proxy.newProxyInstance(
            FeatureAccessManager::class.java.classLoader, arrayOf(FeatureAccessManager::class.java)
        ) { _, method, _ -> if (method.name == "languageIsEnglish") true else null } as FeatureAccessManager
        startKoin {
            modules(module {
                viewModel { ConsentFlutterViewModel(english, NoAnalytics) }
                viewModel { ConsentViewModel(FirebaseAnalytics.getInstance(app), crashlytics, RepositorySharedPreferences(prefs)) }
            })
        }
        // Created before the activity is launched, whose engine is then used for every call.
        EngineCreator.newEngine(app)
        val screen = Robolectric.buildActivity(AppConsentRowActivity::class.java).setup().get()
        fun call(method: String, args: Any?) = Reply().also {
            screen.engine.dartExecutor.binaryMessenger.invokeFromDart("flutter", method, args, it)
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }.value

        assertEquals(null, call("goToTerms", null))
        // goToTerms answers null and starts an activity that carries resourceType "termsString".
        val terms = shadowOf(screen).nextStartedActivity
        assertEquals("termsString", terms.getStringExtra("resourceType"))

        // Accepting saves both consent flags and enables Crashlytics collection, then opens
        // MainActivity and finishes this screen.
        assertEquals(null, call("submitAppConsent", true))
        assertTrue(prefs.getBoolean("consent_to_terms", false))
        assertTrue(prefs.getBoolean("consent_analytics", false))
        assertTrue(FirebaseApp.getInstance().applicationContext.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).getBoolean("firebase_crashlytics_collection_enabled", false))
        assertEquals("com.garmerio.smokefree.ui.main.MainActivity", shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
        // A method the handler does not know is answered with notImplemented.
        assertEquals("not implemented", call("goToNowhere", null))
    }
}
