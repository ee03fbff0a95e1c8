/*
 * Drives the redeem-code screen in a full app process. AppHost starts a fresh process with a saved
 * account, and FunctionsServer is given one known code. The test then reaches the redeem screen
 * through settings using the main nav controller. One view and one button are reused for the
 * blank, refused and accepted attempts, so each step relies on the screen staying where the step
 * before left it.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.server.FunctionsServer
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Redeem code, from settings: a blank code is refused, a code the server refuses shows why, a valid one leads to branded sign-up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class RedeemCodeFragmentTest {
    /**
     * stopKoin clears the global Koin context that the application started, because Koin refuses
     * to start again while a context is running.
     */
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun aValidatedCodeLeadsToBrandedSignUpAndABadOneShowsItsError() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        // Registered before any redeem click, so that CLINIC1 is known to the server when it is
        // finally entered.
        FunctionsServer.addCode("CLINIC1", mapOf("identifier" to "clinic", "should_display_commitment" to false))
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        host.navController.navigate(MainDirections.settingsFragmentGlobal())
        // The redeem screen is reached from settings, so settings has to be the current
        // destination before navigating on.
        idleUntil { host.navController.currentDestination?.id == R.id.settingsFragment }
        host.navController.navigate(R.id.redeemCodeFragment)
        // Waits until the fragment is on top and also has its view, because requireView on the
        // next line throws while the view is null.
        idleUntil { host.childFragmentManager.fragments.lastOrNull() is RedeemCodeFragment && host.childFragmentManager.fragments.last().view != null }
        val view = host.childFragmentManager.fragments.last().requireView()
        val redeem = view.findViewById<View>(R.id.redeem_code_btn)

        // With the field still empty, the refusal shows up as an error set on the input container.
        redeem.performClick()
        assertEquals(true, view.findViewById<TextInputLayout>(R.id.redeem_code_container).error != null)

        view.findViewById<TextInputLayout>(R.id.redeem_code_container).editText!!.setText("WRONG")
        redeem.performClick()
        // The server's message is shown, and the screen stays.
        idleUntil { main.window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals("This code is not valid", main.window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // Read as one list so that a failure shows both values: the button is usable again and the
        // screen has not moved, so the next code can be typed into the same view.
        assertEquals(listOf(true, R.id.redeemCodeFragment), listOf(redeem.isEnabled, host.navController.currentDestination?.id))

        view.findViewById<TextInputLayout>(R.id.redeem_code_container).editText!!.setText("CLINIC1")
        redeem.performClick()
        // Reaching the branded sign-up destination is the only check made for the valid code.
        idleUntil { host.navController.currentDestination?.id == R.id.brandedSignUpFragment }
    }
}
