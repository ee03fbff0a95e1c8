/*
 * Starts the German install modules, creates an account and stores a quit that began ten days and
 * one hour ago. It then gets BadgeViewModel from Koin and checks both what it publishes and the
 * work it enqueues. The test polls WorkManager for the unique work "badge_alarm_worker" and reads
 * the badge list. It then compares the stored work's input and initial delay with the earliest
 * unearned, non-pro badge whose time is still ahead.
 */
package com.garmerio.smokefree.ui.main.view.model

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.modules.features.GermanInstallModules
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The badges of a stored quit, and the reminder for the next one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BadgeViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun earnedBadgesArePublishedAndTheNextOneIsAnnounced() {
        // Returns the started Koin instance, which tearDown stops.
        val koin = GermanInstallModules.start(app)
        runBlocking {
            // Runs before setQuit, in the same blocking call.
            koin.get<AccountManager>().initAccount(true, true)
            // An hour off whole days, so that no badge falls due while the test runs.
            koin.get<QuitRepository>().setQuit(QuitEntity(startDate = DateTime.now().minusDays(10).minusHours(1).toTimestamp(), cigarettesSmoked = 20f, cigarettesInPack = 20f, packetCost = 10f))
        }
        // Taken before the view model exists, so it bounds from below the moment the delay was
        // computed from.
        val started = System.currentTimeMillis()
        val viewModel = koin.get<BadgeViewModel>()
        val workManager = koin.get<WorkManager>()
        // get blocks on WorkManager's future for the current list.
        var works = workManager.getWorkInfosForUniqueWork("badge_alarm_worker").get()
        // Up to 150 rounds of idling and 20 ms sleeps, about three seconds; once works is
        // non-empty, the remaining rounds do nothing.
        repeat(150) {
            if (works.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                works = workManager.getWorkInfosForUniqueWork("badge_alarm_worker").get()
            }
        }
        // One more idle so that the badge list is published before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val badges = viewModel.badges.value!!
        // Ten days smoke-free: the one-week time badge is earned, the two-week one is not.
        val week = badges.filter { it.type == 1 && it.subtype == 2 }.associate { it.target to it.isEarned }
        // Ten days reach the one-week target but not the two-week one.
        assertEquals(true, week[1])
        assertEquals(false, week[2])

        // Fails on the non-null assertion if no future badge is left to announce.
        val next = badges.filter { !it.isEarned && !it.isProOnly && it.timestamp?.isAfterNow == true }.minByOrNull { it.timestamp!!.millis }!!
        // Reads the enqueued work's spec from WorkManager's own database to see its input data and
        // initial delay.
        val spec = runBlocking(Dispatchers.IO) { (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(works.single().id.toString())!! }
        assertEquals(5, spec.input.getInt("alarm_mode", -1))
        assertEquals(listOf(next.type, next.subtype, next.target),
            listOf(spec.input.getInt("badge_type", -1), spec.input.getInt("badge_subtype", -1), spec.input.getInt("badge_target", -1)))
        // Whole seconds from the badge's time less those of a moment between the view model's start and the enqueue.
        val seconds = next.timestamp!!.millis / 1000
        // Example: with the badge at second 1,000,000, start at second 998,999 and enqueue at
        // second 999,000, the range is 1,000,000 to 1,001,000 ms. The lower bound uses the later
        // enqueue time, and the upper bound uses the earlier start.
        assertTrue(spec.initialDelay in TimeUnit.SECONDS.toMillis(seconds - spec.lastEnqueueTime / 1000)..TimeUnit.SECONDS.toMillis(seconds - started / 1000))
    }
}
