/*
 * Each test starts a fresh app process and sets the remote config nrt_plan_info JSON, which
 * carries the image, start and remind texts. It then launches with a saved account and sets
 * status.did_have_nrt_recommender on that account. When plan fields are given, it also stores an
 * nrt_plans document and relaunches in a new process so the app reads the plan at start. It then
 * waits for the dashboard adapter to list "nrt_plan" and scrolls to it, so that the card's view
 * holder is actually created and bound before any assertion.
 */
package com.garmerio.smokefree.nrt.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.awaitOffMain
import com.garmerio.smokefree.dashboard.ui.DashboardAdapter
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.nrt.model.NRTPlanStatus
import com.garmerio.smokefree.nrt.viewmodel.NRTPlanViewModel
import com.garmerio.smokefree.ui.main.MainActivity
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/** The dashboard's NRT plan card, for an account that was recommended NRT: remote config's start card with no plan yet, no card while the plan waits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class DashboardNRTPlanViewHolderTest {
    /**
     * Koin's global context is stopped after each test, because a second startKoin while one is
     * running throws.
     */
    @After
    fun tearDown() { stopKoin() }

    /** The dashboard of an account recommended NRT, with the plan given (none if empty) stored before the app starts. */
    private fun dashboardWithThePlanCard(vararg plan: Pair<String, Any>): MainActivity {
        AppHost.newProcess()
        // Only the "start" texts are asserted. The image url is empty and the image is 1 by 1.
        FirebaseRemoteConfig.getInstance().setValues(mapOf("nrt_plan_info" to """{"image":{"url":"","width":1,"height":1},
            "start":{"title":"NRT plan","headline":"Free patches","message":"Start your plan","advisors_button":"Talk to us"},
            "remind":{"message":"Time to reorder"}}"""))
        // A var, because a stored plan replaces this activity with one from a relaunch.
        var main = AppHost.launchWithSavedAccount()
        awaitOffMain {
            // The id comes from Koin's RepositoryAccount after launch; the !! throws if no account
            // was saved.
            val id = GlobalContext.get().get<RepositoryAccount>().getAccountId()!!
            FirebaseFirestore.getInstance().collection("accounts").document(id).update("status.did_have_nrt_recommender", true)
            // The plan pairs are added after account_id and created, so with Map + they would win
            // on a key clash.
            if (plan.isNotEmpty()) FirebaseFirestore.getInstance().collection("nrt_plans").add(mapOf("account_id" to id, "created" to Timestamp.now()) + plan)
        }
        // The relaunch makes the app start with the plan already in Firestore; last() takes the
        // newest activity that launch returns.
        if (plan.isNotEmpty()) main = AppHost.run { newProcess(); launch().last() as MainActivity }
        val list = main.findViewById<RecyclerView>(R.id.dashboard_container)
        // The card key can appear after the first list is submitted, so the test waits until it is
        // in the adapter's current list.
        idleUntil { (list.adapter as? DashboardAdapter)?.currentList?.contains("nrt_plan") == true }
        // RecyclerView creates views only for visible positions, so scrolling to the key's index
        // is what builds the card.
        list.scrollToPosition((list.adapter as DashboardAdapter).currentList.indexOf("nrt_plan"))
        return main
    }

    @Test
    fun theCardShowsTheStartOfAPlan() {
        val main = dashboardWithThePlanCard()
        // The body text arrives after binding, so the test waits for it before reading the other
        // fields.
        idleUntil { main.findViewById<TextView>(R.id.cardBody)?.text == "Start your plan" }
        // The title, headline and call-to-action are read in this order and compared with the
        // "start" block of the config.
        assertEquals(listOf("NRT plan", "Free patches", "Talk to us"),
            listOf(R.id.cardTitle, R.id.cardHeadline, R.id.cardCta).map { main.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun aPlanWaitingForItsNextOrderShowsNoCard() {
        // Ordered six days ago: the reorder reminder is a day away, and the card has nothing to show.
        val main = dashboardWithThePlanCard("has_ended" to false, "last_ordered" to Timestamp(Date(System.currentTimeMillis() - 6 * 86_400_000L)))
        // Waiting for both the Wait state and the card view makes sure the hidden card is a choice
        // made from state, not a view that is not there yet.
        idleUntil { main.getViewModel<NRTPlanViewModel>().current.value is NRTPlanStatus.Wait && main.findViewById<View>(R.id.dashboardPlanCard) != null }
        // isShown is false when the view or any ancestor is not visible.
        assertFalse(main.findViewById<View>(R.id.dashboardPlanCard).isShown)
    }
}
