/*
 * Starts Koin with ContextProvider and a FlutterQuitDateViewModel over an in-memory quit store,
 * the "quit" shared preferences and an AccountManager whose getAccount emits null. The quit-date
 * context is set to PREGNANCY before a Flutter engine is created and the activity launched. The
 * "flutter" channel is then called as Dart would, idling the main looper once after each call.
 */
package com.garmerio.smokefree.onboarding.ui

import android.content.Context
import android.os.Looper
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.quit.QuitEditInteractorTest.MemoryQuits
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.community.EngineCreator
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.onboarding.model.QuitDateContext
import com.garmerio.smokefree.onboarding.provider.ContextProvider
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.NoAnalytics
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.Reply
import com.garmerio.smokefree.onboarding.viewmodel.FlutterQuitDateViewModel
import com.garmerio.smokefree.survey.FollowUpSurveyHelper
import kotlinx.coroutines.flow.flowOf
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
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

/** The onboarding quit-date screen saves the date the Dart side submits and moves on. */
@RunWith(RobolectricTestRunner::class)
class OnboardingQuitDateActivityTest {

    /**
     * Stops Koin so the next test can start its own.
     */
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun submittedQuitDateIsSavedThenTheMainScreenOpens() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("quit", Context.MODE_PRIVATE)
        val quits = MemoryQuits()
        // getAccount emits a single null, so the view model sees no account; other calls return
        // null.
        val noAccount = java.lang.reflect.Proxy.newProxyInstance(
            AccountManager::class.java.classLoader, arrayOf(AccountManager::class.java)
        ) { _, method, _ -> if (method.name == "getAccount") flowOf(null) else null } as AccountManager
        startKoin {
            modules(module {
                // ContextProvider is an object; get() in the view model definition resolves this
                // single.
                single { ContextProvider }
                viewModel {
                    FlutterQuitDateViewModel(
                        QuitRepository(quits, RepositorySharedPreferences(prefs), QuitPreferences(prefs)),
                        RepositoryAccount(noAccount), NoAnalytics, FollowUpSurveyHelper(RepositorySharedPreferences(prefs)), get()
                    )
                }
            })
        }
        // Set before the activity starts, so getContext reports it.
        ContextProvider.quitDateContext = QuitDateContext.PREGNANCY
        EngineCreator.newEngine(app)
        val screen = Robolectric.buildActivity(OnboardingQuitDateActivity::class.java).setup().get()
        fun call(method: String, args: Any?) = Reply().also {
            screen.engine.dartExecutor.binaryMessenger.invokeFromDart("flutter", method, args, it)
            shadowOf(Looper.getMainLooper()).idle()
        }.value

        // The context is sent to Dart as its value field, not as the enum.
        assertEquals(QuitDateContext.PREGNANCY.value, call("getContext", null))
        // With no account emitted, advisors are not reported as managing quits.
        assertEquals(false, call("isShouldAdvisorManageQuits", null))
        // The string carries an explicit +0000 offset.
        assertEquals(null, call("submitQuitDate", "2024-01-10T08:00:00.000+0000"))
        // Compared in epoch milliseconds, so the single stored quit's start must be the same
        // instant as the submitted string, whatever the JVM's time zone.
        assertEquals(DateTime(2024, 1, 10, 8, 0, DateTimeZone.UTC).millis, quits.items.value.single().startDate.toDate().time)
        assertEquals("com.garmerio.smokefree.ui.main.MainActivity", shadowOf(screen).nextStartedActivity.component?.className)
        // After saving, the screen starts MainActivity and finishes itself.
        assertTrue(screen.isFinishing)
    }
}
