/*
 * Builds SettingsFragment by hand, without the app's own startup. It uses an in-memory Room
 * database, a WorkManager on direct executors, and real repositories around an in-memory quit
 * store. A Koin module supplies the singletons and view models that are constructed from these.
 * Interfaces the test does not exercise come from stand, a reflection proxy with fixed answers.
 * The account reports shouldChangeQuitDate, the quit date row is awaited, and then the date-picker
 * callback is called directly. Finally the test checks that the single stored quit and the row's
 * summary both move to the picked date.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.account.MembershipManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.quit.QuitEditInteractor
import com.garmerio.smokefree.account.quit.QuitEditInteractorTest.MemoryQuits
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.account.quit.QuitStateCalculator
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.data.DeeplinkHelper
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.GlobalPreferencesRepository
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.database.AppDatabase
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.missions.MissionsValidator
import com.garmerio.smokefree.missions.data.MissionGifHelper
import com.garmerio.smokefree.missions.repository.MissionsContentRepository
import com.garmerio.smokefree.missions.repository.MissionsInfoRepository
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.onboarding.provider.ContextProvider
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.NoAnalytics
import com.garmerio.smokefree.repository.CravingsRepository
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.repository.local.LocalCravingsDataSource
import com.garmerio.smokefree.repository.local.LocalDiaryDataSource
import com.garmerio.smokefree.repository.local.LocalMissionsDataSource
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.settings.SettingsInteractor
import com.garmerio.smokefree.settings.SettingsViewModel
import com.garmerio.smokefree.settings.analytics.SettingsAnalyticsTracker
import com.garmerio.smokefree.share.ShareAppLinkInteractor
import com.garmerio.smokefree.survey.interfaces.CertificateInteractorInterface
import com.garmerio.smokefree.survey.interfaces.SurveyProviderInterface
import com.garmerio.smokefree.survey.viewmodel.SurveyViewModel
import com.garmerio.smokefree.tools.AppLinkProvider
import com.garmerio.smokefree.tools.ContextHelper
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.garmerio.smokefree.ui.main.view.model.MainViewModel
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config

/** The settings list shows the quit date where the account may change it; a date picked there moves the quit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsFragmentTest {
    /**
     * The test application context, shared by the database, the preferences file and WorkManager.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Built once per test instance and closed in tearDown; its DAOs back the missions, diary and
     * cravings data sources.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    /** Answers false, an empty list or nothing, or what answers gives for the method's name. */
    private inline fun <reified T> stand(crossinline answers: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers(method.name) ?: when (method.returnType) {
                // A proxy returning null for a primitive boolean would fail on unboxing, so those
                // methods get false. A return type of exactly List gets an empty list. A method
                // named certificates gets an empty list whatever its declared type. Everything
                // else gets null unless answers supplies a value: for example, getAccount below
                // returns its flow, while an isX(): Boolean method with no answer returns false.
                Boolean::class.javaPrimitiveType -> false
                List::class.java -> emptyList<Any>()
                else -> if (method.name == "certificates") emptyList<Any>() else null
            }
        } as T

    @After
    fun tearDown() { stopKoin(); db.close() }

    @Test
    fun pickedQuitDateMovesTheQuit() {
        // Runs each task on the calling thread, so WorkManager's work and bookkeeping happen
        // inline rather than on background threads.
        val direct = Executor { it.run() }
        runBlocking(Dispatchers.IO) {
            // Has to happen before WorkManager.getInstance in the SurveyViewModel factory below,
            // which needs an initialized WorkManager.
            WorkManager.initialize(context, Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build())
        }
        // getAccount emits one account whose status allows changing the quit date; every other
        // AccountManager call gets the stand defaults.
        val account = RepositoryAccount(stand<AccountManager> {
            if (it == "getAccount") flowOf(AccountEntity(status = StatusEntity(shouldChangeQuitDate = true))) else null
        })
        // One preferences file backs RepositorySharedPreferences, QuitPreferences and
        // MainViewModel's copies, so all of them read the same values.
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        // MemoryQuits keeps its quits in items, whose current value the final checks read.
        val quits = MemoryQuits()
        val quitRepository = QuitRepository(quits, RepositorySharedPreferences(prefs), QuitPreferences(prefs))
        // 1 March 2024, 09:00 in the default time zone, which the first summary check expects to
        // see as "01 March 2024".
        val start = DateTime(2024, 3, 1, 9, 0)
        // Stored before the screen exists, so the first load already finds the quit.
        runBlocking { quits.saveItem(QuitEntity(startDate = start.toTimestamp())) }
        // One MissionsRepository instance is shared by MissionsInfoRepository and
        // SharedDataRepository.
        val missions = MissionsRepository(LocalMissionsDataSource(db.missionsDao(), account))
        val shared = SharedDataRepository(DiaryRepository(LocalDiaryDataSource(db.diaryDao(), account)),
            CravingsRepository(LocalCravingsDataSource(db.cravingsDao(), account)), account, quitRepository,
            MissionsInfoRepository(MissionGifHelper(), RealStringsInteractor(context), MissionsContentRepository(context.resources), missions),
            MissionsValidator(), missions, ContextProvider)
        // preferences and status are each one proxy, handed to several consumers below.
        val preferences = stand<PreferencesManager>()
        val status = stand<AccountStatusManager>()
        val links = AppLinkProvider(FlavourProvider())
        val share = ShareAppLinkInteractor(stand<FeatureAccessManager>(), account, links)
        // Koin has to be running before the fragment is added, because the screen and its view
        // models are resolved from the global context.
        startKoin { modules(module {
            single { FlavourProvider() }
            single { SettingsAnalyticsTracker(NoAnalytics) }
            single { DateFormatter() }
            single { QuitEditInteractor(quitRepository, QuitStateCalculator()) }
            viewModel { MainViewModel(GlobalPreferencesRepository(preferences, status), RepositorySharedPreferences(prefs), status,
                shared, DeeplinkHelper(RepositorySharedPreferences(prefs)), Dispatchers.IO, ContextHelper(context)) }
            viewModel { SurveyViewModel(stand<CertificateInteractorInterface>(), stand<SurveyProviderInterface>(),
                WorkManager.getInstance(context), stand<RemoteConfigManager>(), Dispatchers.IO) }
            // SettingsViewModel gets the same quitRepository that wraps MemoryQuits, so a date
            // picked on the screen reaches the items checked below.
            viewModel { SettingsViewModel(share,
                SettingsInteractor(stand<FeatureAccessManager>(), MembershipManager(RealStringsInteractor(context)), FlavourProvider(), LocaleHelper(), links),
                stand<CertificateInteractorInterface>(), preferences, quitRepository, Dispatchers.IO) }
        }) }

        // A plain FragmentActivity with no layout of its own, so the fragment is placed in
        // android.R.id.content.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The app theme is set before the fragment inflates its preference views.
        host.setTheme(R.style.AppTheme)
        val screen = SettingsFragment()
        // commitNow adds the fragment synchronously, so its preferences can be looked up on the
        // next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val quitDate = screen.findPreference<Preference>("quit_date")!!
        // Visibility and the summary arrive asynchronously from the account and the quit, so the
        // test waits for both at once.
        idleUntil { quitDate.isVisible && quitDate.summary?.startsWith("01 March 2024") == true }

        val earlier = DateTime(2024, 2, 20, 8, 30)
        // Calls the picker callback directly with 20 February 2024, 08:30, without showing a
        // picker.
        screen.onDatePickerSelected(earlier)
        idleUntil { quits.items.value.single().startDate.toDateTime() == earlier }
        idleUntil { quitDate.summary?.startsWith("20 February 2024") == true }
        // The move replaced the stored quit rather than adding a second one.
        assertEquals(1, quits.items.value.size)
    }
}
