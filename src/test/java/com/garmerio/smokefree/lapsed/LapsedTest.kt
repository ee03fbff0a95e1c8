/*
 * Covers two parts of the lapse flow. The first test puts a LapsedViewModel into Koin, starts a
 * Flutter engine and LapsedActivity, then sends method-channel calls as if from Dart. It checks
 * the cards offered for each account status, the close call and the result a chosen card leaves on
 * the activity. The second test checks that getExpertFields' quit-date flag follows the account
 * status, then runs QuitEditFlow with an in-memory quit store. Picking a lapse date and tapping
 * the new-attempt button must end the old quit at that date and open a new one there.
 */
package com.garmerio.smokefree.lapsed

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garmerio.smokefree.R
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.quit.QuitEditFlow
import com.garmerio.smokefree.account.quit.QuitEditInteractor
import com.garmerio.smokefree.account.quit.QuitEditInteractorTest.MemoryQuits
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.account.quit.QuitStateCalculator
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.utils.LocaleHelper
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import com.garmerio.smokefree.community.EngineCreator
import com.garmerio.smokefree.lapsed.ui.LapsedActivity
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.NoAnalytics
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.Reply
import org.junit.After
import org.junit.Assert.assertEquals
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** After a lapse: the account decides whether the quit date may change, a chosen card is handed back, and a picked date starts a new quit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LapsedTest {
    /**
     * Proxies interface T and answers each call from its method name alone, ignoring the
     * arguments.
     */
    private inline fun <reified T> stand(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * The account proxy answers getAccount with a one-item flow whose status comes from the lambda
     * at the time of each call, so changing what the lambda reads changes later answers; every
     * other AccountManager method returns null.
     */
    private fun lapsed(status: () -> StatusEntity) = LapsedViewModel(
        RepositoryAccount(stand<AccountManager> { if (it == "getAccount") flowOf(AccountEntity(status = status())) else null }),
        LocaleHelper(), NoAnalytics)

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun lapsedScreenGetsTheCardsTheAccountAllowsAndHandsTheChosenOneBack() {
        // A var, so the Koin-built view model sees the reassignment below through the lambda.
        var status = StatusEntity(shouldAdvisorManageQuits = true)
        startKoin { modules(module { viewModel { lapsed { status } } }) }
        val app = RuntimeEnvironment.getApplication()
        // The engine is created before the activity is built.
        EngineCreator.newEngine(app)
        val screen = Robolectric.buildActivity(LapsedActivity::class.java).setup().get()
        // Sends a method call on the "flutter" channel with no arguments and waits until the
        // Reply's value is no longer "no reply", then returns the value.
        fun call(method: String) = Reply().also {
            screen.provideFlutterEngine(app).dartExecutor.binaryMessenger.invokeFromDart("flutter", method, null, it)
            idleUntil { it.value != "no reply" }
        }.value

        // With shouldAdvisorManageQuits set, two cards are offered.
        assertEquals(listOf("advisors_quit_plan", "quit_date_keep"), call("launch_cards"))
        status = StatusEntity(shouldChangeQuitDate = false)
        // With shouldChangeQuitDate false and the other flags left at their defaults, "advisors"
        // is offered ahead of the two other cards.
        assertEquals(listOf("advisors", "advisors_quit_plan", "quit_date_keep"), call("launch_cards"))
        assertEquals(true, call("close"))
        // A chosen card goes back to the tab that opened the screen, named as LapsedBehaviour reads it.
        assertEquals(true, call("advisors_quit_plan"))
        // Choosing "advisors_quit_plan" sets the activity result's data URI to "advisors".
        assertEquals("advisors", shadowOf(screen).resultIntent.data.toString())
    }

    /**
     * A bare fragment with a plain View, which gives QuitEditFlow a fragment attached to a real
     * activity.
     */
    class Host : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = View(inflater.context)
    }

    @Test
    fun quitDateChangeFollowsTheAccountAndANewDateStartsANewQuit() = runBlocking<Unit> {
        // The view model's flag mirrors the account's shouldChangeQuitDate, and a default
        // StatusEntity yields true on the next line.
        assertEquals(false, lapsed { StatusEntity(shouldChangeQuitDate = false) }.getExpertFields().shouldChangeQuitDate)
        assertEquals(true, lapsed { StatusEntity() }.getExpertFields().shouldChangeQuitDate)

        val quits = MemoryQuits()
        // The existing quit starts at midnight twenty days ago and carries document id "a".
        val start = DateTime.now().minusDays(20).withTimeAtStartOfDay()
        quits.items.value = listOf(QuitEntity(startDate = start.toTimestamp()).apply { documentId = "a" })
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        val prefs = activity.getSharedPreferences("test", Context.MODE_PRIVATE)
        val fragment = Host()
        // commitNow attaches the fragment at once, before the flow uses it below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val interactor = QuitEditInteractor(QuitRepository(quits, RepositorySharedPreferences(prefs), QuitPreferences(prefs)), QuitStateCalculator())

        // 18:00 yesterday is the lapse: it must become the old quit's end and the new quit's
        // start.
        val lapse = DateTime.now().minusDays(1).withTime(18, 0, 0, 0)
        QuitEditFlow(fragment, interactor, DateFormatter()).onDatePicked(lapse)
        idleUntil { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.quit_new_attempt_btn).performClick()
        // The flow writes on its own schedule, so the test waits until the store holds two quits.
        idleUntil { quits.items.value.size == 2 }

        // Sorting by start seconds puts the older quit first, so it destructures as the old
        // attempt.
        val (old, new) = quits.items.value.sortedBy { it.startDate.seconds }
        assertEquals(listOf(start, lapse), listOf(old.startDate.toDateTime(), old.endDate?.toDateTime()))
        assertEquals(lapse, new.startDate.toDateTime())
        assertEquals(null, new.endDate)
    }
}
