/*
 * Checks that the coach reminder works follow the account's quit date. With a quit three days old,
 * both unique works get scheduled after restartReminders. Moving the quit a hundred days back then
 * cancels both. The test boots a full app process with a saved account and edits the quit record
 * and the account's subscription end through the Koin graph and Firestore. Scheduling is observed
 * only through WorkManager's unique-work infos, which are polled with idleUntil.
 */
package com.garmerio.smokefree.coach.notifications

import androidx.work.WorkManager
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.ui.main.view.model.RemindersViewModel
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import org.joda.time.DateTime
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Coach reminders: a pro account gets a morning and an evening one in its first month smoke-free, and none later. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class CoachRemindersTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun bothCoachRemindersRunInTheQuitMonthAndAreCancelledAfterIt() {
        // A fresh process with a saved account gives a started Koin graph; tearDown stops Koin so
        // the next test can start its own.
        AppHost.newProcess()
        AppHost.launchWithSavedAccount()
        val koin = GlobalContext.get()
        val quits = koin.get<QuitRepository>()
        // Rewrites the start date of the latest quit and saves it. first() takes the flow's
        // current value, and !! fails the test if no quit exists yet.
        fun quitDaysAgo(days: Int) = AppHost.await {
            quits.setQuit(quits.getLatestQuit().first()!!.apply { startDate = Timestamp(DateTime.now().minusDays(days).toDate()) })
        }
        // A subscription end 30 days ahead makes the account pro, as the reminders require.
        AppHost.await {
            koin.get<FirebaseFirestore>().collection("accounts").document(koin.get<RepositoryAccount>().getAccountId()!!)
                .update("status.subscription_end_date", Timestamp(DateTime.now().plusDays(30).toDate()))
        }
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        // A unique work counts as scheduled while any of its infos is in a state that is not
        // finished.
        fun scheduled(name: String) = workManager.getWorkInfosForUniqueWork(name).get().any { !it.state.isFinished }

        quitDaysAgo(3)
        // Starts the reminders for the three-day quit; both works must then be pending.
        koin.get<RemindersViewModel>().restartReminders()
        idleUntil { scheduled("coach_morning_reminder_worker") && scheduled("coach_evening_reminder_worker") }

        // restartReminders is not called again here: the change to the quit alone has to cancel
        // both works.
        quitDaysAgo(100)
        idleUntil { !scheduled("coach_morning_reminder_worker") && !scheduled("coach_evening_reminder_worker") }
    }
}
