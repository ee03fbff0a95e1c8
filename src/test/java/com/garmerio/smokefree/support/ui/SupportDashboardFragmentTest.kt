/*
 * Drives the main activity's navigation host into the emergency-support route and checks where
 * each emergency type ends up. Each test starts a fresh process with a saved account and takes the
 * NavHostFragment in mainContainer. It navigates with an emergency type given as the ordinal of an
 * EmergencyDestination value, then polls every 10 ms until the expected screen is there. The
 * second test first flags the account in Firestore as having had experts. It then clicks subscribe
 * on the experts offer and checks three things: the failure toast, that navigation stays put, and
 * that no experts end date is written.
 */
package com.garmerio.smokefree.support.ui

import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.ui.main.MainActivity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.support.advisors.ui.ExpertsProFragment
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertNull
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.junit.After
import com.garmerio.smokefree.emergency.models.EmergencyDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The support tab routes emergency requests for craving help and for an expert. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class SupportDashboardFragmentTest {
    /**
     * startKoin throws while a global Koin context is already running, so each test must stop the
     * one its process started before the next test can start another.
     */
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun cravingHelpRouteSendsAFreeAccountToTheCoachPurchaseCheck() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment

        host.navController.navigate(MainDirections.emergencySupport().setEmergencyType(EmergencyDestination.CravingHelp.ordinal))
        // The destination is polled every 10 ms until it is the coach offer, so the assertion
        // below only confirms what the wait already reached.
        AppHost.await { while (host.navController.currentDestination?.id != R.id.coachProFragment) delay(10) }
        // A free account is sent through the coach purchase check to the coach offer.
        assertEquals(R.id.coachProFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun anAccountWithExpertsButNoRunningAccessGetsTheExpertsOfferWhosePurchaseStaysUnpaid() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val accounts = GlobalContext.get().get<RepositoryAccount>()
        AppHost.await {
            // The !! requires the saved account to already have an id; the nested status field is
            // set by its dotted path.
            GlobalContext.get().get<FirebaseFirestore>().collection("accounts").document(accounts.getAccountId()!!)
                .update("status.did_have_experts", true)
        }
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment

        host.navController.navigate(MainDirections.emergencySupport().setEmergencyType(EmergencyDestination.SpeakToAdvisor.ordinal))
        // The wait is on the ExpertsProFragment's view, not just on the destination, because that
        // view is read right below.
        AppHost.await { while ((host.childFragmentManager.primaryNavigationFragment as? ExpertsProFragment)?.view == null) delay(10) }
        val offer = host.childFragmentManager.primaryNavigationFragment!!.view!!
        assertEquals(main.getString(R.string.experts_marketing_title), offer.findViewById<TextView>(R.id.promoTitle).text.toString())

        offer.findViewById<View>(R.id.subscribe_btn).performClick()
        // Idling the main looper runs the work the click queued, so the toast and any navigation
        // have happened before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // No store: the purchase fails, the offer stays and the account gets no experts access.
        assertEquals(main.getString(R.string.error_contacting_play), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.expertsProFragment, host.navController.currentDestination?.id)
        // first() takes the account flow's current value; a null account or status also gives null
        // here and passes the check.
        assertNull(AppHost.await { accounts.getAccount().first()?.status?.expertsEndDate })
    }
}
