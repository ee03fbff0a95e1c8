/*
 * Builds a RemindersViewModel from real local repositories over an in-memory Room database and a
 * WorkManager whose executors run tasks on the submitting thread, then checks what
 * restartReminders enqueues. An account imported through LocalAccountManager turns the diary
 * reminder on for two hours from now, and a quit started three days ago is stored first. The test
 * polls for the unique diary_reminder_worker work, then reads its stored WorkSpec to check the
 * input data, the 24-hour period and the initial delay, and that nothing was enqueued as the coach
 * morning reminder. PreferencesManager and FeatureAccessManager are proxies that answer false.
 */
package com.garmerio.smokefree.ui.main.view.model

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.coach.notifications.CoachNotificationsHelper
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.PreferenceEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.data.remote.entity.firebase.TimeEntity
import com.garmerio.smokefree.database.AppDatabase
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.missions.MissionsValidator
import com.garmerio.smokefree.missions.data.MissionGifHelper
import com.garmerio.smokefree.missions.repository.MissionsContentRepository
import com.garmerio.smokefree.missions.repository.MissionsInfoRepository
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.onboarding.provider.ContextProvider
import com.garmerio.smokefree.reminders.RemindersHelper
import com.garmerio.smokefree.repository.CravingsRepository
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.repository.local.LocalAccountManager
import com.garmerio.smokefree.repository.local.LocalCravingsDataSource
import com.garmerio.smokefree.repository.local.LocalDiaryDataSource
import com.garmerio.smokefree.repository.local.LocalMissionsDataSource
import com.garmerio.smokefree.repository.local.LocalQuitDataSource
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.survey.interactor.SurveyNotificationBuilder
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.trial.TrialPreferencesManager
import com.google.firebase.Timestamp
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Restarting the reminders of a set-up account enqueues the daily AlarmWorker for the diary. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemindersViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit creates a new instance for each test, so every test gets its own database, closed
     * again in close().
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    @After
    fun close() = db.close()

    /**
     * Every call on the proxy returns false. Methods returning void ignore it, and a method
     * returning any type other than Boolean would throw a ClassCastException when called.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> false } as T

    @Test
    fun diaryReminderIsEnqueuedWithItsModeTitleAndDelay() = runBlocking(Dispatchers.IO) {
        // A direct executor runs each task at once on the thread that submits it, instead of on
        // WorkManager's own pool.
        val direct = Executor { it.run() }
        // initialize must come before getInstance; WorkManager throws if it is initialized twice
        // in one process.
        WorkManager.initialize(context, Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build())
        val workManager = WorkManager.getInstance(context)
        val accountManager = LocalAccountManager(context, RepositorySharedPreferences(context), TrialPreferencesManager(context))
        // Only the hour and minute of this time go into TimeEntity and the seconds are dropped,
        // which is why the delay checked below may be just under 120 minutes.
        val reminder = DateTime.now().plusHours(2)
        accountManager.importAccountWithAllFields(true, true, AccountEntity(preferences = PreferenceEntity(
            isDiaryReminderActive = true, diaryReminderTime = TimeEntity(reminder.hourOfDay, reminder.minuteOfHour))),
            "acc-1", null, false, false)
        val account = RepositoryAccount(accountManager)
        val prefs = context.getSharedPreferences("test", 0)
        val quits = QuitRepository(LocalQuitDataSource(context, db.quitDao(), account), RepositorySharedPreferences(prefs), QuitPreferences(prefs))
        // Timestamp takes seconds and nanoseconds, so the millis of three days ago are divided by
        // 1000.
        quits.setQuit(QuitEntity(startDate = Timestamp(DateTime.now().minusDays(3).millis / 1000, 0)))
        val missions = MissionsRepository(LocalMissionsDataSource(db.missionsDao(), account))
        val info = MissionsInfoRepository(MissionGifHelper(), RealStringsInteractor(context), MissionsContentRepository(context.resources), missions)
        val shared = SharedDataRepository(DiaryRepository(LocalDiaryDataSource(db.diaryDao(), account)),
            CravingsRepository(LocalCravingsDataSource(db.cravingsDao(), account)), account, quits, info, MissionsValidator(), missions, ContextProvider)
        val viewModel = RemindersViewModel(context, info, none<PreferencesManager>(), shared, account, RemindersHelper(),
            CoachNotificationsHelper(), SurveyNotificationBuilder(RealStringsInteractor(context), none<FeatureAccessManager>(), DateFormatter()),
            workManager, DateFormatter(), Dispatchers.IO)

        // The returned Job is cancelled once polling ends, whether or not the work was found.
        val job = viewModel.restartReminders()
        var works = workManager.getWorkInfosForUniqueWork("diary_reminder_worker").get()
        // Up to 50 more checks 100 ms apart (about five seconds); if the list is still empty,
        // single() below throws.
        repeat(50) { if (works.isEmpty()) { Thread.sleep(100); works = workManager.getWorkInfosForUniqueWork("diary_reminder_worker").get() } }
        job.cancel()

        // The WorkSpec stored by WorkManagerImpl holds the input data, period and initial delay
        // read below.
        val spec = (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(works.single().id.toString())!!
        // A default of -1 tells a missing key apart from a stored mode of 0.
        assertEquals(0, spec.input.getInt("alarm_mode", -1))
        assertEquals(context.getString(R.string.notification_diary_title), spec.input.getString("alarm_title"))
        // A daily period: 24 hours is 86,400,000 ms.
        assertEquals(TimeUnit.HOURS.toMillis(24), spec.intervalDuration)
        // Two hours ahead, one minute less if the clock turned a minute meanwhile.
        assertTrue(spec.initialDelay in TimeUnit.MINUTES.toMillis(119)..TimeUnit.MINUTES.toMillis(120))
        // An empty list means no work in any state exists under that unique name.
        assertTrue(workManager.getWorkInfosForUniqueWork("coach_morning_reminder_worker").get().isEmpty())
    }
}
