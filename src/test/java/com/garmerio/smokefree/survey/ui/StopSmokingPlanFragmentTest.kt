/*
 * Walks a blitz_your_quit account from the speak-to-advisor emergency route through the
 * stop-smoking plan form to the experts chat. The test rewrites the account's group and chatbot
 * nickname in Firestore, navigates, and confirms a dialog. It then fills the single free-text
 * question and every rating on the form, and submits. Next it polls stop_plan_surveys for the
 * account's plan, checks the stored answers and waits for an experts end date on the account.
 * After a second dialog is confirmed, it checks that the shown Freshchat conversations carry the
 * Experts tag.
 */
package com.garmerio.smokefree.survey.ui

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import com.freshchat.consumer.sdk.Freshchat
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.databinding.FragmentStopSmokingPlanBinding
import com.garmerio.smokefree.emergency.models.EmergencyDestination
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.survey.ui.question.QuestionRatingView
import com.garmerio.smokefree.survey.ui.question.QuestionTextView
import com.garmerio.smokefree.tools.await
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.joda.time.DateTime
import org.joda.time.Days
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A Blitz Your Quit user asking for an expert first sets up a stop-smoking plan, which opens the experts for 40 days. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class StopSmokingPlanFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    /**
     * Waits until a dialog is showing, presses its positive button, then idles the main looper so
     * whatever the button started has run; the cast requires the latest dialog to be an AppCompat
     * AlertDialog.
     */
    private fun confirmLatestDialog() {
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePlanIsStoredActivatesTheExpertsAndOpensTheExpertsConversation() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val accounts = GlobalContext.get().get<RepositoryAccount>()
        val firestore = GlobalContext.get().get<FirebaseFirestore>()
        val accountId = AppHost.await { accounts.getAccountId()!! }
        AppHost.await {
            // The field/value pairs set both fields in one write, the nickname being reached
            // inside the preferences map by its dotted path.
            firestore.collection("accounts").document(accountId).update("group_id", "blitz_your_quit", "preferences.chatbot_nickname", "Sam")
        }
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment

        host.navController.navigate(MainDirections.emergencySupport().setEmergencyType(EmergencyDestination.SpeakToAdvisor.ordinal))
        // The first dialog is accepted before the plan form is awaited; the form is only looked
        // for after it.
        confirmLatestDialog()
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? StopSmokingPlanFragment)?.view != null }
        val plan = FragmentStopSmokingPlanBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.view!!)
        // single() fails the test if the form has no free-text question or more than one.
        plan.surveyQuestions.children.filterIsInstance<QuestionTextView>().single().findViewById<EditText>(R.id.question_text).setText("For my kids")
        // Each rating is tapped on its scale, at the top end.
        plan.surveyQuestions.children.filterIsInstance<QuestionRatingView>().forEach { AppHost.tap(it.findViewById(R.id.rating_seekbar), 0.99f) }
        plan.surveySubmitBtn.performClick()

        val plans = firestore.collection("stop_plan_surveys").whereEqualTo("account_id", accountId)
        // Polls the query every 20 ms until a document exists, then runs it once more and requires
        // exactly one, so a second stored plan for the account fails the test.
        val stored = AppHost.await { while (plans.await().documents.isEmpty()) delay(20); plans.await().documents.single().data!! }
        assertEquals("For my kids", stored["quit_reason"])
        // Each rating is read as a Number and compared as a Long, so the check holds whichever
        // numeric type Firestore hands back.
        assertEquals(listOf(10L, 10L), listOf(stored["motivation_rating"], stored["confidence_rating"]).map { (it as Number).toLong() })
        // first with a predicate suspends until the account flow emits an account whose experts
        // end date is set.
        val expertsEnd = AppHost.await { accounts.getAccount().first { it?.status?.expertsEndDate != null }!!.status.expertsEndDate!! }
        // daysBetween counts whole days. An end date stamped 40 days after a moment just before
        // now is 39 days and some hours ahead; daysBetween floors that to 39, and the + 1 gives
        // 40.
        assertEquals(40, Days.daysBetween(DateTime.now(), DateTime(expertsEnd.toDate())).days + 1)

        // The second dialog follows the submitted plan; accepting it is what leads to the
        // conversation checked below.
        confirmLatestDialog()
        // Polled until the shown conversations are set, since they are read right after.
        idleUntil { Freshchat.getInstance(main).shownConversations != null }
        assertEquals(listOf("Experts"), Freshchat.getInstance(main).shownConversations.tags)
    }
}
