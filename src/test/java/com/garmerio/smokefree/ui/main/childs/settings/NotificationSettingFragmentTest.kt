/*
 * Three tests cover notification settings. The first hosts NotificationSettingFragment in a bare
 * activity, with Koin wired by hand over a LocalAccountManager seeded with a diary reminder at
 * 21:15. It checks the summary, and that switching the reminder off is stored while the time is
 * kept. The other two boot SmokeFreeApplication through AppHost with a saved account whose diary
 * time is 18:30. One of them toggles the switch and reads the initial delay of the WorkManager
 * job. The other recreates the activity with the time picker open and checks the time the picker
 * shows.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.app.Application
import android.content.Context
import android.text.format.DateFormat
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.SmokeFreeApplication
import org.joda.time.DateTime
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.account.MembershipManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.quit.QuitEditInteractorTest.MemoryQuits
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.PreferenceEntity
import com.garmerio.smokefree.data.remote.entity.firebase.TimeEntity
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.repository.local.LocalAccountManager
import com.garmerio.smokefree.repository.prefs.LocalPreferenceManager
import com.garmerio.smokefree.settings.SettingsInteractor
import com.garmerio.smokefree.settings.SettingsViewModel
import com.garmerio.smokefree.share.ShareAppLinkInteractor
import com.garmerio.smokefree.survey.interfaces.CertificateInteractorInterface
import com.garmerio.smokefree.tools.AppLinkProvider
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.ui.custom.views.TimePickerCompat
import com.garmerio.smokefree.ui.main.MainActivity
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.garmerio.smokefree.trial.TrialPreferencesManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notification settings show the account's reminders, a switch turned off is stored in the account, and the main screen schedules what is on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationSettingFragmentTest {
    /**
     * The application context is read once per test instance and is also used to look up
     * WorkManager later.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Every call on the returned proxy yields false. It therefore suits only interface methods
     * that return Boolean or a reference type; any other return type throws when the proxy
     * returns.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> false } as T

    @After
    fun tearDown() { stopKoin() }

    /**
     * The explicit Unit gives the test method the void return that JUnit requires.
     */
    @Test
    fun diaryReminderSwitchShowsAndSavesTheAccountsChoice() = runBlocking<Unit> {
        val accountManager = LocalAccountManager(context, RepositorySharedPreferences(context), TrialPreferencesManager(context))
        // Stores an account under "acc-1" with the diary reminder on at 21:15. These values
        // reappear in the summary check and in the final assertion.
        accountManager.importAccountWithAllFields(true, true, AccountEntity(preferences = PreferenceEntity(
            isDiaryReminderActive = true, diaryReminderTime = TimeEntity(21, 15))), "acc-1", null, false, false)
        // The repository wraps the same manager, so the assertions can read accountManager
        // directly and see what the screen saved.
        val account = RepositoryAccount(accountManager)
        val links = AppLinkProvider(FlavourProvider())
        // One ShareAppLinkInteractor instance is shared by AccountViewModel and SettingsViewModel.
        val share = ShareAppLinkInteractor(none<FeatureAccessManager>(), account, links)
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        startKoin { modules(module {
            single { FlavourProvider() }
            viewModel { AccountViewModel(account, none<AccountStatusManager>(), share, Dispatchers.IO) }
            viewModel { SettingsViewModel(share,
                SettingsInteractor(none<FeatureAccessManager>(), MembershipManager(RealStringsInteractor(context)), FlavourProvider(), LocaleHelper(), links),
                none<CertificateInteractorInterface>(), LocalPreferenceManager(context),
                QuitRepository(MemoryQuits(), RepositorySharedPreferences(prefs), QuitPreferences(prefs)), Dispatchers.IO) }
        }) }

        val screen = NotificationSettingFragment()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the fragment is added, so the preference screen inflates with
        // the app theme.
        host.setTheme(R.style.AppTheme)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val diary = screen.findPreference<SwitchPreference>("diary_reminder")!!
        // The account reaches the screen through a view model on Dispatchers.IO, so the switch is
        // checked only after that load.
        idleUntil { diary.isChecked }
        // The expected summary follows the device's 12- or 24-hour setting, for example 21:15 in
        // 24-hour form.
        assertEquals(context.getString(R.string.alarm_diary_time_summary, TimeEntity(21, 15).toString(DateFormat.is24HourFormat(context))),
            screen.findPreference<Preference>("diary_reminder_time")!!.summary)

        diary.performClick()
        // The predicate is not a suspend function, so it blocks to read the stored account rather
        // than the switch.
        idleUntil { !runBlocking { accountManager.getAccount().first() }.preferences.isDiaryReminderActive }
        assertFalse(diary.isChecked)
        // Switching the reminder off clears only the flag; the stored time stays at 21:15.
        assertEquals(TimeEntity(21, 15), accountManager.getAccount().first().preferences.diaryReminderTime)
    }

    /** A new process with a saved account, opened on the notification settings screen. */
    private fun notificationSettingsOfASavedAccount(): Pair<MainActivity, NotificationSettingFragment> {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        host.navController.navigate(MainDirections.settingsFragmentGlobal())
        // This action belongs to the settings destination, so it is issued right after settings
        // has been navigated to.
        host.navController.navigate(SettingsFragmentDirections.notificationSettingFragment())
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? NotificationSettingFragment)?.view != null }
        return main to host.childFragmentManager.primaryNavigationFragment as NotificationSettingFragment
    }

    @Test
    @Config(application = SmokeFreeApplication::class)
    fun aDiaryReminderSwitchedBackOnIsScheduledForItsTime() {
        val diary = notificationSettingsOfASavedAccount().second.findPreference<SwitchPreference>("diary_reminder")!!
        val workManager = WorkManager.getInstance(context)
        // Only work that has not finished counts; succeeded, failed or cancelled entries of the
        // unique work "diary_reminder_worker" are dropped. get() blocks on the future.
        fun scheduled() = workManager.getWorkInfosForUniqueWork("diary_reminder_worker").get().filter { !it.state.isFinished }
        // The saved account has the reminder on, so the app schedules it at start.
        idleUntil { diary.isChecked && scheduled().isNotEmpty() }

        diary.performClick()
        // Switching off must cancel the pending work before the switch is turned back on.
        idleUntil { scheduled().isEmpty() }
        diary.performClick()
        idleUntil { scheduled().isNotEmpty() }
        // Reads the initial delay, in milliseconds, of the single pending job from WorkManager's
        // own work database.
        val delay = AppHost.await { (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(scheduled().single().id.toString())!!.initialDelay }
        // It first runs at the account's diary time, 18:30 (counted in whole minutes from when it was scheduled).
        val first = DateTime.now().plus(delay)
        assertTrue(first.hourOfDay == 18 && first.minuteOfHour in 30..31)
    }

    @Test
    @Config(application = SmokeFreeApplication::class)
    fun aReminderTimePickerRecreatedWithTheActivityStartsAtTheStoredTime() {
        val (main, screen) = notificationSettingsOfASavedAccount()
        idleUntil { screen.findPreference<SwitchPreference>("diary_reminder")!!.isChecked }
        // Opens the time picker as a child of the settings screen, tagged DiaryTimeSelector.
        screen.findPreference<Preference>("diary_reminder_time")!!.performClick()
        idleUntil { screen.childFragmentManager.findFragmentByTag("DiaryTimeSelector")?.view != null }
        // The picker comes back when the activity is recreated (a turned screen), at the account's diary time 18:30.
        val again = AppHost.recreate(main).supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        // Each step is null-safe because the fragments are restored one after another after the
        // recreation.
        fun picker() = again.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.findFragmentByTag("DiaryTimeSelector")
        idleUntil { picker()?.view != null }
        val time = picker()!!.requireView().findViewById<TimePickerCompat>(R.id.date_picker_compat_time)
        assertEquals(18 to 30, time.getHours() to time.getMinutes())
        picker()!!.requireView().findViewById<View>(R.id.date_picker_compat_ok).performClick()
        // OK dismisses the picker; it is gone once the tag lookup returns null.
        idleUntil { picker() == null }
    }
}
