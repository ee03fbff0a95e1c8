/*
 * Hosts QuitCompanionPreferencesFragment with a PreferencesManager proxy. The proxy records each
 * saveQuitCompanion entity or, once failSaves is set, suspends and later fails on the main looper.
 * The test turns vaping off and expects one saved entity with vaping content excluded. It then
 * turns failures on, turns exercise off, and expects the switch to spring back with no new save.
 * Finally the wake-up time entry must start WakeupTimeFlutterActivity, and vaping must stay off.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitCompanionEntity
import com.garmerio.smokefree.ema.ui.WakeupTimeFlutterActivity
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.repository.local.LocalAccountManager
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.share.ShareAppLinkInteractor
import com.garmerio.smokefree.tools.AppLinkProvider
import com.garmerio.smokefree.trial.TrialPreferencesManager
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Quit companion settings: a content switch is saved, a failed save puts the switch back, wake-up time opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuitCompanionPreferencesFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Every call on the returned proxy yields null, so a method with a primitive return type would
     * throw when called.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun switchesAreSavedAndAFailedSaveIsUndone() = runBlocking<Unit> {
        val accountManager = LocalAccountManager(context, RepositorySharedPreferences(context), TrialPreferencesManager(context))
        // The default AccountEntity starts with both content switches on, which the wait below
        // confirms.
        accountManager.importAccountWithAllFields(true, true, AccountEntity(), "acc-1", null, false, false)
        val account = RepositoryAccount(accountManager)
        val saved = mutableListOf<QuitCompanionEntity>()
        var failSaves = false
        // A Kotlin suspend function takes a Continuation as its last JVM argument. Returning
        // COROUTINE_SUSPENDED tells the caller that the result will come through that
        // continuation. Any other returned value counts as an immediate result.
        val preferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferencesManager::class.java)) { _, method, args ->
            if (method.name == "saveQuitCompanion") {
                if (failSaves) {
                    // Fails later, as a save over the network does.
                    @Suppress("UNCHECKED_CAST") val done = args.last() as Continuation<Unit>
                    // The failure is posted, so it only arrives when the main looper is idled,
                    // inside the idleUntil below.
                    Handler(Looper.getMainLooper()).post { done.resumeWith(Result.failure(IllegalStateException("offline"))) }
                    return@newProxyInstance COROUTINE_SUSPENDED
                }
                // Only saves that succeed are recorded, and args[0] is the entity being saved.
                saved += args[0] as QuitCompanionEntity
            }
            // Unit completes every other call, and every successful save, at once.
            Unit
        } as PreferencesManager
        startKoin { modules(module {
            viewModel { AccountViewModel(account, none<AccountStatusManager>(),
                ShareAppLinkInteractor(none<FeatureAccessManager>(), account, AppLinkProvider(FlavourProvider())), Dispatchers.IO) }
            viewModel { QuitCompanionViewModel(preferences) }
        }) }

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val screen = QuitCompanionPreferencesFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val vaping = screen.findPreference<SwitchPreferenceCompat>("quit_companion_vaping")!!
        val exercise = screen.findPreference<SwitchPreferenceCompat>("quit_companion_exercise")!!
        // Waits for the account state to reach the switches.
        idleUntil { vaping.isChecked && exercise.isChecked }

        vaping.performClick()
        idleUntil { saved.isNotEmpty() }
        // single() also proves that exactly one save happened.
        assertEquals(false, saved.single().includeContentVaping)

        failSaves = true
        exercise.performClick()
        // After the failed save, the switch goes back to checked.
        idleUntil { exercise.isChecked }
        // The failed save added nothing, so the count stays at one.
        assertEquals(1, saved.size)

        screen.findPreference<Preference>("quit_companion_wake_up_time")!!.performClick()
        assertEquals(WakeupTimeFlutterActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        // The exercise failure did not revert the earlier vaping change.
        assertTrue(!vaping.isChecked)
    }
}
