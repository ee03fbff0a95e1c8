/*
 * Runs AlarmWorker directly, with WorkerParameters built by hand, on the Data that
 * NotificationDataBuilder produces. It checks the notifications posted and the deep-link extras of
 * their content intents. An App subclass gives the worker its ApplicationInterface, and a small
 * Koin module supplies the diary and missions-info repositories over an in-memory Room database.
 * AccountManager is a proxy that answers only the account id. Koin is started in the constructor
 * and stopped together with the database in close, so each test instance has its own graph. The
 * tests cover the diary reminder skipped after today's entry, the mission and badge payloads, the
 * diary and clinic targets, and failure when the data has no mode.
 */
package com.garmerio.smokefree.notifications

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.workDataOf
import androidx.work.ListenableWorker.Result
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.database.AppDatabase
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.interfaces.ApplicationInterface
import com.garmerio.smokefree.missions.data.MissionGifHelper
import com.garmerio.smokefree.missions.repository.MissionsContentRepository
import com.garmerio.smokefree.missions.repository.MissionsInfoRepository
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.repository.local.LocalDiaryDataSource
import com.garmerio.smokefree.repository.local.LocalMissionsDataSource
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.google.firebase.Timestamp
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.garmerio.smokefree.data.local.entity.BadgeEntity
import com.garmerio.smokefree.missions.model.TotalMissionEntity
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** AlarmWorker run as WorkManager runs it, on the data that the reminders enqueue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AlarmWorkerTest.App::class)
class AlarmWorkerTest {
    /** The worker requires the app to be an ApplicationInterface. */
    class App : Application(), ApplicationInterface {
        /**
         * Both members do nothing here, since the worker needs only the type.
         */
        override fun reboot(context: Context) = Unit
        override fun buildAppModules(enableGaMode: Boolean) = Unit
    }

    private val context = ApplicationProvider.getApplicationContext<App>()
    /**
     * The worker runs in the test thread, so Room must be allowed to query on it.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Only getAccountId is answered, with account-1; every other method returns null.
     */
    private val account = RepositoryAccount(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountManager::class.java)) { _, method, _ ->
            if (method.name == "getAccountId") "account-1" else null
        } as AccountManager
    )
    private val diaries = DiaryRepository(LocalDiaryDataSource(db.diaryDao(), account))
    private val missions = MissionsRepository(LocalMissionsDataSource(db.missionsDao(), account))

    /**
     * JUnit makes one instance for each test, so each test starts a new graph, and close stops it
     * before the next one.
     */
    init {
        startKoin {
            modules(module {
                single { diaries }
                single { MissionsInfoRepository(MissionGifHelper(), RealStringsInteractor(context), MissionsContentRepository(context.resources), missions) }
            })
        }
    }

    @After
    fun close() {
        stopKoin()
        db.close()
    }

    private fun run(data: Data): Result = runAlarmWorker(context, data)

    @Test
    fun diaryReminderIsPostedUnlessTodaysEntryExists() {
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val data = NotificationDataBuilder.buildDiaryNotificationData(context)

        // With no diary entry yet, the reminder posts one notification on the Diary channel.
        assertEquals(Result.success(), run(data))
        val posted = notifications.allNotifications.single()
        assertEquals("Diary", posted.channelId)
        assertEquals(context.getString(R.string.notification_alert_title), posted.extras.getString(Notification.EXTRA_TITLE))

        // Clears the first notification, then adds an entry dated now.
        context.getSystemService(NotificationManager::class.java).cancelAll()
        runBlocking { diaries.saveItem(DiaryEntity(date = Timestamp.now())) }
        // With today's entry, the work still succeeds but posts nothing.
        assertEquals(Result.success(), run(data))
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun missionAndBadgeRemindersOpenTheSplashOnTheirMissionAndBadge() {
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Reads the extras bundle that the Navigation deep link keeps in the saved intent of the
        // notification's PendingIntent, for the one notification on that channel.
        fun opened(channel: String) = notifications.allNotifications.single { it.channelId == channel }
            .let { shadowOf(it.contentIntent).savedIntent.getBundleExtra("android-support-nav:controller:deepLinkExtras")!! }

        // Mission day 3 opens the mission with id day_3.
        assertEquals(Result.success(), run(NotificationDataBuilder.buildMissionNotificationData(context, 3)))
        assertEquals("day_3", opened("Missions").getParcelable<TotalMissionEntity>("mission")!!.id)
        // A day with no mission posts nothing and the work fails.
        assertEquals(Result.failure(), run(NotificationDataBuilder.buildMissionNotificationData(context, 0)))

        // A badge with target 2 has a title with "2 " and the weeks plural for 2 filled in, as the
        // assertion builds it.
        val week = BadgeEntity(type = 1, target = 2, subtype = 2, title = R.string.badges_time_free_badge_title)
        assertEquals(Result.success(), run(NotificationDataBuilder.buildBadgeNotificationData(week)))
        assertEquals(context.getString(R.string.badges_time_free_badge_title, "2 " + context.resources.getQuantityString(R.plurals.weeks, 2)),
            notifications.allNotifications.single { it.channelId == "Badges" }.extras.getString(Notification.EXTRA_TITLE))
        val badge = opened("Badges").getParcelable<BadgeEntity>("badge")!!
        // The badge reaches the splash screen unchanged and not earned.
        assertEquals(listOf(1, 2, 2, false), listOf(badge.type, badge.target, badge.subtype, badge.isEarned))
    }

    @Test
    fun diaryAndClinicRemindersEachOpenTheirOwnScreen() {
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        fun opened(channel: String) = notifications.allNotifications.single { it.channelId == channel }
            .let { shadowOf(it.contentIntent).savedIntent.getBundleExtra("android-support-nav:controller:deepLinkExtras")!! }

        assertEquals(Result.success(), run(NotificationDataBuilder.buildDiaryNotificationData(context)))
        // Clinic data is built by hand from the mode and title keys.
        assertEquals(Result.success(), run(workDataOf("alarm_mode" to AlarmWorker.ALARM_TYPE_CLINIC, "alarm_title" to "Group session")))
        // Each target bundle holds a single key naming the screen to open.
        assertEquals(setOf("openDiary"), opened("Diary").keySet())
        assertEquals(setOf("openClinic"), opened("Clinics").keySet())
    }

    @Test
    fun unknownModeFails() {
        // Empty data has no alarm_mode, so no mode matches.
        assertEquals(Result.failure(), run(Data.EMPTY))
    }
}

/** Runs AlarmWorker on data as WorkManager would, in this thread. */
fun runAlarmWorker(context: Context, data: Data): Result = runBlocking {
    // The direct executor runs each task in the calling thread, so background work and task
    // callbacks stay in the test thread.
    val direct = Executor { it.run() }
    // The progress and foreground updaters throw if called, so a worker that reported progress or
    // went to the foreground would fail here.
    AlarmWorker(context, WorkerParameters(UUID.randomUUID(), data, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
        direct, WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
        ProgressUpdater { _, _, _ -> error("unused") }, ForegroundUpdater { _, _, _ -> error("unused") })).doWork()
}
