/*
 * Runs the whole application under an en-GB locale with a saved account. The test opens the
 * support tab, navigates to the need-help screen, picks Scotland, and checks the contact screen's
 * title. It then checks that tapping the number starts a dial intent. Each wait polls the
 * navigation state with short delays inside AppHost.await.
 */
package com.garmerio.smokefree.ui.main.childs.help

import android.content.Intent
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import kotlinx.coroutines.delay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Need help: a UK user picks a region and gets its help line, whose number opens the dialler. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class, qualifiers = "en-rGB")
class NeedHelpFragmentTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun aUkUserPicksScotlandAndDialsItsHelpLine() {
        // Starts from a fresh process state, so nothing is left over from another test in the same
        // JVM.
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        main.navigateToSupportTab()
        // Waits for the tab switch to settle on the support dashboard before issuing the next
        // navigation.
        AppHost.await { while (host.navController.currentDestination?.id != R.id.flutterSupportDashboardFragment) delay(10) }
        host.navController.navigate(R.id.needHelpFragment)
        // The clicks below look views up through the activity, so the fragment's view must exist
        // first.
        AppHost.await { while ((host.childFragmentManager.primaryNavigationFragment as? NeedHelpFragment)?.view == null) delay(10) }

        main.findViewById<android.view.View>(R.id.needHelpScotland).performClick()
        // The Scotland tap navigates on; the assertions need the contact fragment's view inflated.
        AppHost.await { while ((host.childFragmentManager.primaryNavigationFragment as? NeedHelpContactFragment)?.view == null) delay(10) }
        assertEquals("NHS Inform", main.findViewById<TextView>(R.id.help_contact_title).text.toString())
        main.findViewById<TextView>(R.id.help_contact_number).performClick()
        // Robolectric records activities started from the application. nextStartedActivity pops
        // the oldest unread one and is null if none was started.
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The tel: URI keeps the spaces exactly as the number is written.
        assertEquals("tel:0800 84 84 84", dial.data.toString())
    }
}
