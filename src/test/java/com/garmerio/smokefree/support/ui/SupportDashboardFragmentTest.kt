package com.garmerio.smokefree.support.ui

import android.content.SharedPreferences
import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.delay
import org.junit.After
import com.garmerio.smokefree.emergency.models.EmergencyDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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
        FirebaseAuth.getInstance().signInAnonymously()
        AppHost.newProcess()
        val prefs = GlobalContext.get().get<SharedPreferences>()
        val quits = GlobalContext.get().get<QuitRepository>()
        AppHost.await {
            while (!prefs.getBoolean("account_created", false)) delay(10)
            quits.setQuit(QuitEntity())
        }
        prefs.edit().putBoolean("consent_to_terms", true).putBoolean("account_created", false)
            .putBoolean("has_seen_onboard_invite", true).putBoolean("is_eligible_for_upsell", false)
            .putBoolean("has_seen_onboard_badge", true).putBoolean("has_seen_permissions_screen", true).commit()
        val main = AppHost.launch().last() as MainActivity
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment

        host.navController.navigate(MainDirections.emergencySupport().setEmergencyType(EmergencyDestination.CravingHelp.ordinal))
        AppHost.await { while (host.navController.currentDestination?.id != R.id.coachProFragment) delay(10) }
        // A free account is sent through the coach purchase check to the coach offer.
        assertEquals(R.id.coachProFragment, host.navController.currentDestination?.id)
    }
}
