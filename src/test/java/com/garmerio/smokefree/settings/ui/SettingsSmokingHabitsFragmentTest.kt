/*
 * Builds real repositories over an in-memory Room database and an in-memory quit store, registers
 * in Koin the helpers and view models the screen uses, then hosts the fragment in a bare
 * FragmentActivity. The quit store is seeded before the fragment starts. The fields fill
 * asynchronously, so idleUntil waits before anything is read. After Done, the test polls the store
 * until the save lands. Koin must be stopped and the database closed after each run, which
 * tearDown does.
 */
package com.garmerio.smokefree.settings.ui

import android.app.Application
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.account.PreferencesRepository
import com.garmerio.smokefree.account.QuitInfoViewModel
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.quit.QuitEditInteractorTest.MemoryQuits
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.data.DeeplinkHelper
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.GlobalPreferencesRepository
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.database.AppDatabase
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.missions.MissionsValidator
import com.garmerio.smokefree.missions.data.MissionGifHelper
import com.garmerio.smokefree.missions.repository.MissionsContentRepository
import com.garmerio.smokefree.missions.repository.MissionsInfoRepository
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.onboarding.provider.ContextProvider
import com.garmerio.smokefree.repository.CravingsRepository
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.repository.local.LocalAccountManager
import com.garmerio.smokefree.repository.local.LocalCravingsDataSource
import com.garmerio.smokefree.repository.local.LocalDiaryDataSource
import com.garmerio.smokefree.repository.local.LocalMissionsDataSource
import com.garmerio.smokefree.repository.prefs.LocalPreferenceManager
import com.garmerio.smokefree.tools.ContextHelper
import com.garmerio.smokefree.tools.accessibility.AccessibilityHelperProvider
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.trial.TrialPreferencesManager
import com.garmerio.smokefree.ui.custom.views.MaterialSpinner
import com.garmerio.smokefree.ui.main.view.model.MainViewModel
import com.google.firebase.Timestamp
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.annotation.Config

/** The smoking habits screen shows the latest quit; edited values are saved into it, with the quit date kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsSmokingHabitsFragmentTest {
    /**
     * The database is in memory and is created per test instance, so each test starts empty;
     * tearDown closes it.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    /**
     * A JDK dynamic proxy for interface T whose every method returns null. It works only for
     * interfaces, and any method with a primitive return type would throw on unboxing that null.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @After
    fun tearDown() { stopKoin(); db.close() }

    @Test
    fun editedHabitsAreSavedIntoTheLatestQuit() = runBlocking<Unit> {
        val accountManager = LocalAccountManager(context, RepositorySharedPreferences(context), TrialPreferencesManager(context))
        // Imports a local account with id "acc-1", so the RepositoryAccount given to the data
        // sources below has an account to work with.
        accountManager.importAccountWithAllFields(true, true, AccountEntity(), "acc-1", null, false, false)
        val account = RepositoryAccount(accountManager)
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        val quits = MemoryQuits()
        // The quit repository reads from MemoryQuits, and the same prefs back both preference
        // wrappers, so the screen and the test's checks see one store.
        val quitRepository = QuitRepository(quits, RepositorySharedPreferences(prefs), QuitPreferences(prefs))
        // Seconds with zero nanoseconds. The value matters only as the start date that must
        // survive the edit.
        val start = Timestamp(1_700_000_000, 0)
        // The seeded quit has a cost of 10, 20 a day and 20 per pack, and the waking answer
        // "31-60", which the spinner is expected to show as index 2.
        quits.saveItem(QuitEntity(startDate = start, packetCost = 10f, cigarettesSmoked = 20f, cigarettesInPack = 20f,
            cigarettesOnWaking = "31-60"))
        val missions = MissionsRepository(LocalMissionsDataSource(db.missionsDao(), account))
        val shared = SharedDataRepository(DiaryRepository(LocalDiaryDataSource(db.diaryDao(), account)),
            CravingsRepository(LocalCravingsDataSource(db.cravingsDao(), account)), account, quitRepository,
            MissionsInfoRepository(MissionGifHelper(), RealStringsInteractor(context), MissionsContentRepository(context.resources), missions),
            MissionsValidator(), missions, ContextProvider)
        val preferences = LocalPreferenceManager(context)
        // Every method of status returns null. The same object goes to both
        // GlobalPreferencesRepository and MainViewModel.
        val status = none<AccountStatusManager>()
        startKoin { modules(module {
            single { AccessibilityHelperProvider(context.getSystemService(AccessibilityManager::class.java), RealStringsInteractor(context)) }
            single { CurrencyHelper(context) }
            // QuitInfoViewModel is given Dispatchers.IO, so its work finishes off the main thread.
            // That is why the reads below wait with idleUntil instead of reading straight away.
            viewModel { QuitInfoViewModel(quitRepository, preferences, Dispatchers.IO, PreferencesRepository(preferences)) }
            viewModel { MainViewModel(GlobalPreferencesRepository(preferences, status), RepositorySharedPreferences(prefs), status,
                shared, DeeplinkHelper(RepositorySharedPreferences(prefs)), Dispatchers.IO, ContextHelper(context)) }
        }) }

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the fragment is added, so the views it inflates take the app
        // theme.
        host.setTheme(R.style.AppTheme)
        val screen = SettingsSmokingHabitsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // The fragment's view gets a NavController, so navigation lookups from it resolve in an
        // activity that has no nav host.
        Navigation.setViewNavController(screen.requireView(), NavController(host))
        val view = screen.requireView()
        val packetCost = view.findViewById<EditText>(R.id.packetCost)
        val howSoon = view.findViewById<MaterialSpinner>(R.id.aboutSmokingHowSoon)
        // The text "10.0" is the seeded 10f as a Float string, and per day shows "20.0" the same
        // way.
        idleUntil { packetCost.text.toString() == "10.0" }
        assertEquals(2, howSoon.selectedIndex)
        assertEquals(true, view.findViewById<View>(R.id.aboutSmokingQuitDate).isShown)
        assertEquals("20.0", view.findViewById<EditText>(R.id.perDay).text.toString())

        packetCost.setText("12.5")
        // Index 4 is saved as indexFromCigarettesOnWaking 4, while the untouched per-day and
        // per-pack values stay at 20 and 20.
        howSoon.setSelectedIndex(4)
        view.findViewById<View>(R.id.aboutSmokingDone).performClick()
        // Saving is asynchronous, so the test polls the store until the new cost of 12.5 appears
        // before it checks the other fields.
        idleUntil { quits.items.value.single().packetCost == 12.5f }

        val saved = quits.items.value.single()
        assertEquals(listOf(20f, 20f, 4), listOf(saved.cigarettesSmoked, saved.cigarettesInPack, saved.indexFromCigarettesOnWaking))
        // The saved date is compared with the seeded Timestamp, so a save must carry the existing
        // quit's start date and not a new one.
        assertEquals(start, saved.startDate)

        // Rolling 1.1 a day over 3 days a pack comes to 3.3 cigarettes a pack, not 3.4.
        val howLong = view.findViewById<EditText>(R.id.smokingTypeHowLongText)
        // In binary floating point, 1.1 times 3 is a hair above 3.3. The field is expected to show
        // that rounded to one place when the type is switched back to cigarettes.
        view.findViewById<RadioButton>(R.id.smoking_type_rolling_tobacco).isChecked = true
        view.findViewById<EditText>(R.id.perDay).setText("1.1")
        howLong.setText("3")
        view.findViewById<RadioButton>(R.id.smoking_type_cigarettes).isChecked = true
        assertEquals("3.3", howLong.text.toString())
    }
}
