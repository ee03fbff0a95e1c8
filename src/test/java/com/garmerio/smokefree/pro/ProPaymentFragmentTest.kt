/*
 * Walks the Quit For Good path for someone not on a low income, from the dashboard to the pro
 * payment screen, and taps the one-off purchase. With no store available, the purchase is expected
 * to leave the app on the payment destination and the account not pro. Each tap idles the main
 * looper, so navigation has finished before the next button is looked up.
 */
package com.garmerio.smokefree.pro

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.dashboard.ui.DashboardFragmentDirections
import com.garmerio.smokefree.idleUntil
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Quit For Good for someone not on a low income: the pro payment screen, whose purchase stays unpaid without a store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class ProPaymentFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun notOnALowIncomeLeadsToThePaymentScreenWhereBuyingProLeavesTheAccountFree() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        // Looks the view up in the activity's current layout, so the target screen must already be
        // showing; idling afterwards lets the resulting navigation complete.
        fun tap(id: Int) { main.findViewById<View>(id).performClick(); shadowOf(Looper.getMainLooper()).idle() }

        host.navController.navigate(DashboardFragmentDirections.quitForGoodOptInFragment())
        shadowOf(Looper.getMainLooper()).idle()
        tap(R.id.proNotLowIncomeBtn)
        tap(R.id.proBuyNowBtn)
        // The payment screen is reached asynchronously, so the test waits until its view exists
        // before tapping its button.
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? ProPaymentFragment)?.view != null }

        tap(R.id.one_off_purchase_btn)
        // Staying on proPaymentFragment shows that the purchase did not move on.
        assertEquals(R.id.proPaymentFragment, host.navController.currentDestination?.id)
        // A missing account or status gives null, which also fails this comparison with false.
        assertEquals(false, AppHost.await { GlobalContext.get().get<RepositoryAccount>().getAccount().first()?.status?.isPro })
    }
}
