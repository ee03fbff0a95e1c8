package com.garmerio.smokefree.support.ui

import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.ui.main.MainActivity
import kotlinx.coroutines.delay
import org.junit.After
import com.garmerio.smokefree.emergency.models.EmergencyDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The support tab routes an emergency request for craving help. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class SupportDashboardFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun cravingHelpRouteSendsAFreeAccountToTheCoachPurchaseCheck() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment

        host.navController.navigate(MainDirections.emergencySupport().setEmergencyType(EmergencyDestination.CravingHelp.ordinal))
        AppHost.await { while (host.navController.currentDestination?.id != R.id.coachProFragment) delay(10) }
        // A free account is sent through the coach purchase check to the coach offer.
        assertEquals(R.id.coachProFragment, host.navController.currentDestination?.id)
    }
}
