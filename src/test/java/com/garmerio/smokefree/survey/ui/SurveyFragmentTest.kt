/*
 * Exercises the one-month follow-up survey end to end in a Robolectric app with a saved account.
 * accountDueItsOneMonthSurvey backdates the latest quit by 30 days and flags the account to see
 * surveys, and two tests build on it. The first opens the survey from the dashboard. It submits
 * empty and then contradictory answers to read each validation dialog's message, then submits a
 * consistent answer and polls the surveys collection and the account flow. The second fires the
 * survey alarm worker and sends the notification's content intent. It follows the started activity
 * to the survey, confirms the final dialog and waits for the dashboard. A third test opens an
 * unskippable survey and presses back.
 */
package com.garmerio.smokefree.survey.ui

import android.app.NotificationManager
import androidx.navigation.fragment.NavHostFragment
import androidx.work.workDataOf
import com.garmerio.smokefree.notifications.AlarmWorker
import com.garmerio.smokefree.notifications.runAlarmWorker
import com.garmerio.smokefree.ui.main.MainActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.dashboard.ui.DashboardFragmentDirections
import com.garmerio.smokefree.databinding.FragmentSurveyBinding
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.tools.await
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog

/** The one-month follow-up survey, opened from the dashboard: answers are checked, then stored in Firestore; an unskippable one holds back; from its notification it ends on the dashboard. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class SurveyFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    /** The saved account of a quit made 30 days ago, which is to see the surveys: its main screen and its account id. */
    private fun accountDueItsOneMonthSurvey(): Pair<MainActivity, String> {
        // Each call starts a new process, so a test that uses it must not start one of its own
        // first.
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val koin = GlobalContext.get()
        val accountId = AppHost.await {
            val quits = koin.get<QuitRepository>()
            // apply changes startDate on the latest quit in place and setQuit writes it back; the
            // !! requires the saved account to have a quit. 30 days back is what the one-month
            // title checks below rely on.
            quits.setQuit(quits.getLatestQuit().first()!!.apply { startDate = Timestamp(DateTime.now().minusDays(30).toDate()) })
            koin.get<RepositoryAccount>().getAccountId()!!.also {
                // The flag is set by its dotted path inside the status map.
                koin.get<FirebaseFirestore>().collection("accounts").document(it).update("status.should_see_surveys", true)
            }
        }
        return main to accountId
    }

    @Test
    fun contradictoryOrMissingAnswersAreRefusedAndAValidSurveyIsStoredAndMarksTheMonthDone() {
        val (main, accountId) = accountDueItsOneMonthSurvey()
        val koin = GlobalContext.get()
        val firestore = koin.get<FirebaseFirestore>()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        host.navController.navigate(DashboardFragmentDirections.surveyFragment("Survey", -1, false))
        AppHost.await { while ((host.childFragmentManager.primaryNavigationFragment as? SurveyFragment)?.view == null) delay(10) }
        val binding = FragmentSurveyBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.view!!)
        // Waits until the title reads the one-month survey text, so the answers below are given on
        // that survey and not on whatever the screen showed first.
        AppHost.await { while (binding.surveyTitle.text.toString() != main.getString(R.string.followup_survey_one_month)) delay(10) }
        // Presses done, waits for a dialog, returns its message and dismisses it, so each call
        // leaves no dialog behind to be mistaken for the next one.
        fun submit(): String {
            binding.surveyDone.performClick()
            com.garmerio.smokefree.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            return (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
                .also { ShadowDialog.getLatestDialog().dismiss() }
        }
        // Answered by tapping the answer that reads so, as a user would.
        fun answer(question: SurveySpinner, answer: Int) = question.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.surveySpinnerRecycler)
            .let { rows -> AppHost.tap((0 until rows.childCount).map(rows::getChildAt).single { main.getString(answer) in AppHost.shownTexts(it) }) }
        // query reads every survey document of this account; stored wraps it for use outside a
        // coroutine through AppHost.await.
        suspend fun query() = firestore.collection("surveys").whereEqualTo("account_id", accountId).await().documents.map { it.data }
        fun stored() = AppHost.await { query() }

        // With nothing answered, the first refusal names the two-week question.
        assertEquals(main.getString(R.string.smoked_since_two_weeks_dialog_error), submit())
        // Smoking in the last two weeks but not since quitting contradicts itself.
        answer(binding.smokedSinceTwoWeeks, R.string.label_i_smoked)
        answer(binding.smokedSinceQuit, R.string.label_not_a_puff)
        assertEquals(main.getString(R.string.smoked_since_since_quit_dialog_error), submit())
        // A refused submit writes nothing, so the account's list of surveys is still empty at this
        // point.
        assertEquals(emptyList<Any>(), stored())

        // Switching the since-quit answer to smoked makes the pair consistent, so this submit is
        // accepted.
        answer(binding.smokedSinceQuit, R.string.label_i_smoked)
        submit()
        // The survey is stored off the main thread.
        val survey = AppHost.await { var found = query(); while (found.isEmpty()) { delay(10); found = query() }; found }.single()!!
        assertEquals(1L, (survey["month"] as Number).toLong())
        assertEquals(listOf(1L), (survey["smoked_since_quit"] as List<*>).map { (it as Number).toLong() })
        assertEquals(listOf(1L), (survey["smoked_since_two_weeks_after_quit"] as List<*>).map { (it as Number).toLong() })
        // Waits on the account flow until hasCompletedOneMonthSurvey is true, so the assertion
        // after it restates the wait's own condition.
        val status = AppHost.await { koin.get<RepositoryAccount>().getAccount().first { it?.status?.hasCompletedOneMonthSurvey == true }!!.status }
        assertEquals(true, status.hasCompletedOneMonthSurvey)
    }

    @Test
    fun backOnAnUnskippableSurveyClosesTheAppInsteadOfLeavingTheSurvey() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        // This test does no backdating; only the unskippable flag on the direction matters here.
        host.navController.navigate(DashboardFragmentDirections.surveyFragment("Survey", -1, false).setIsUnskippable(true))
        AppHost.await { while ((host.childFragmentManager.primaryNavigationFragment as? SurveyFragment)?.view == null) delay(10) }

        // Back goes through the activity's dispatcher, as the system back key would; the
        // destination must not change and the activity must be finishing.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.surveyFragment, host.navController.currentDestination?.id)
        assertEquals(true, main.isFinishing)
    }

    @Test
    fun theSurveyOpenedFromItsNotificationEndsOnTheDashboard() {
        // The returned activity is ignored, because the notification starts its own main activity,
        // which the test follows.
        accountDueItsOneMonthSurvey()
        val app = RuntimeEnvironment.getApplication()
        // Runs AlarmWorker in survey mode with a title and month 1. The notification is then found
        // by its Survey channel, and single() requires exactly one.
        runAlarmWorker(app, workDataOf("alarm_mode" to AlarmWorker.ALARM_TYPE_SURVEY, "alarm_title" to "Survey", "survey_month" to 1))
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single { it.channelId == "Survey" }.contentIntent.send()
        // The last activity AppHost.follow yields is cast to MainActivity, so the test fails if
        // the notification opened anything else.
        val main = AppHost.follow().last() as MainActivity
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? SurveyFragment)?.view != null }
        val binding = FragmentSurveyBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.view!!)
        AppHost.await { while (binding.surveyTitle.text.toString() != main.getString(R.string.followup_survey_one_month)) delay(10) }
        // Here the answers are set by index instead of by tapping, and index 1 on both passes
        // validation.
        binding.smokedSinceTwoWeeks.selectedIndex = 1
        binding.smokedSinceQuit.selectedIndex = 1
        binding.surveyDone.performClick()

        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Accepting the dialog must leave the survey for the dashboard; idleUntil keeps idling
        // until that is the current destination.
        idleUntil { host.navController.currentDestination?.id == R.id.dashboardFragment }
    }
}
