/*
 * Hosts LapsedFragment in a bare AppCompatActivity with a Koin graph built by hand. It taps
 * "change quit date", then drives the picker dialog through its date step and its time step.
 * Finally it checks that the in-memory quit store now holds tomorrow's date. The stand helper
 * answers interface calls by method name, so only the members the screen reaches need real values.
 * The Koin context that the test starts is stopped in tearDown, so the next test can start its
 * own.
 */
package com.garmerio.smokefree.ui.main.childs.help

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.PreferencesRepository
import com.garmerio.smokefree.account.QuitInfoViewModel
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.quit.QuitEditInteractorTest.MemoryQuits
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.NoAnalytics
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.accessibility.AccessibilityHelperProvider
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.joda.time.DateTime
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config

/** After a lapse, "change quit date" opens the picker and the date picked becomes the quit date. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LapsedFragmentTest {
    /**
     * Builds a java.lang.reflect.Proxy for interface T that ignores the arguments and returns
     * answer(methodName) for every call. T must be an interface. A method with a primitive return
     * type must get a non-null answer, or the proxy throws on unboxing.
     */
    private inline fun <reified T> stand(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Koin's startKoin throws if a global context is already running, so each test must stop the
     * one it started.
     */
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun thePickedDateBecomesTheQuitDate() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("lapsed", 0)
        // Seeds exactly one quit for "account-1" with a fixed start date. saveItem runs inside
        // runBlocking, so the seed is stored before the screen reads it.
        val quits = MemoryQuits().apply { runBlocking { saveItem(QuitEntity("account-1", DateTime(2026, 1, 5, 9, 0).toTimestamp())) } }
        // Answers null to every PreferencesManager call. The same instance is passed to both the
        // view model and PreferencesRepository.
        val preferences = stand<PreferencesManager> { null }
        startKoin { modules(module {
            single { AccessibilityHelperProvider(app.getSystemService(AccessibilityManager::class.java), RealStringsInteractor(app)) }
            single { ScreenViewAnalyticsTracker(NoAnalytics) }
            // Answers false to isBillingDisrupted and null to every other RemoteConfigManager
            // call.
            single { stand<RemoteConfigManager> { if (it == "isBillingDisrupted") false else null } }
            // The view model's QuitRepository wraps the same `quits` store and the "lapsed"
            // preferences file. A date saved through the screen therefore lands in the list that
            // the assertions read.
            viewModel { QuitInfoViewModel(QuitRepository(quits, RepositorySharedPreferences(prefs), QuitPreferences(prefs)), preferences, Dispatchers.IO, PreferencesRepository(preferences)) }
        }) }
        // setup() takes the activity through create, start and resume, so the fragment added next
        // is attached and gets a view.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val lapsed = LapsedFragment()
        // commitNow adds the fragment synchronously, so requireView works on the next line.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, lapsed).commitNow()

        lapsed.requireView().findViewById<View>(R.id.change_quit_date).performClick()
        // Runs the work that the click posted to the main looper, which is what shows the picker
        // dialog.
        shadowOf(Looper.getMainLooper()).idle()
        // The picker must be the only child fragment; single() throws if there is none or more
        // than one.
        val picker = lapsed.childFragmentManager.fragments.single() as DialogFragment
        val dialogView = picker.requireDialog().window!!.decorView
        val tomorrow = DateTime.now().plusDays(1)
        // DatePicker months are 0-based while Joda's monthOfYear is 1-based. For example, a
        // tomorrow in March has monthOfYear 3 and is passed as 2.
        dialogView.findViewById<DatePicker>(R.id.date_picker_compat_date).updateDate(tomorrow.year, tomorrow.monthOfYear - 1, tomorrow.dayOfMonth)
        repeat(2) { dialogView.findViewById<View>(R.id.date_picker_compat_ok).performClick() } // the date step, then the time step
        // The save runs on Dispatchers.IO, so this polls at most 200 times, 10 ms apart, about two
        // seconds in all. It idles the looper each round and leaves through return@run once the
        // stored day of year matches. If it never matches, the loop simply ends and the assertions
        // below report the failure.
        run { repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (quits.items.value.single().startDate.toDateTime().dayOfYear == tomorrow.dayOfYear) return@run; Thread.sleep(10) } }
        val quit = quits.items.value.single()
        // Only the local date is compared, so whatever the time step left as the hour does not
        // matter.
        assertEquals(tomorrow.toLocalDate(), quit.startDate.toDateTime().toLocalDate())
        // Together with single() above, this checks that the store still holds exactly one quit
        // and that its document id is q0.
        assertEquals("q0", quit.documentId)
    }
}
