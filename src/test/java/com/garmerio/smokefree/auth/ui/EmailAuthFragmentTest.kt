/*
 * Runs EmailAuthFragment inside the full application with a NavHostController, entering an address
 * and then a password as a user would. enterEmail builds a fresh activity, fragment and controller
 * on each call and stores the controller in navigation, so submitPassword must get the view that
 * call returned. Sign-up and sign-in are told apart by the uid and email of the FirebaseAuth user
 * taken from Koin. The reset test reads the sheet shown as a dialog and the addresses listed in
 * passwordResetsSent.
 */
package com.garmerio.smokefree.auth.ui

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.startSignedInOnlineApp
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The native e-mail screen: a new address signs up, a known one signs in; a forgotten password is reset. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class EmailAuthFragmentTest {
    @Navigator.Name("fragment")
    private class Recorder : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @After
    fun tearDown() { stopKoin() }

    /**
     * Set by enterEmail and read by submitPassword, so it refers to the most recently opened
     * screen.
     */
    private lateinit var navigation: NavHostController

    /** Opens the screen from login, enters the address and taps Next; the backend answers whether the address is known. */
    private fun enterEmail(email: String): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val screen = EmailAuthFragment().apply { arguments = bundleOf("isFromLogin" to true) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        navigation = NavHostController(activity).apply {
            navigatorProvider.addNavigator(Recorder())
            navigatorProvider.addNavigator("dialog", Recorder())
            setGraph(R.navigation.main)
            navigate(R.id.emailAuthFragment, screen.arguments)
        }
        Navigation.setViewNavController(screen.requireView(), navigation)
        val view = screen.requireView()
        view.findViewById<TextInputLayout>(R.id.email_auth_email).editText!!.setText(email)
        view.findViewById<View>(R.id.email_auth_next).performClick()
        // The password field becoming visible marks that the backend's answer has arrived,
        // whichever way it went.
        idleUntil { view.findViewById<View>(R.id.email_auth_password).visibility == View.VISIBLE }
        return view
    }

    private fun submitPassword(view: View, password: String) {
        view.findViewById<TextInputLayout>(R.id.email_auth_password).editText!!.setText(password)
        view.findViewById<View>(R.id.email_auth_next).performClick()
        // Reaching splash means the account step finished, for sign-up and for sign-in alike.
        idleUntil { navigation.currentDestination?.id == R.id.splashFragment }
    }

    @Test
    fun aNewAddressSignsUpAndAKnownOneSignsIn() {
        startSignedInOnlineApp()
        val auth = GlobalContext.get().get<FirebaseAuth>()
        // The anonymous uid from startup is kept to check that signing up upgrades that user
        // instead of creating another one.
        val anonymous = auth.currentUser!!.uid

        submitPassword(enterEmail("new@example.com"), "Secret123!")
        // Comparing a pair checks the uid and the email in one assertion.
        assertEquals(anonymous to "new@example.com", auth.currentUser?.uid to auth.currentUser?.email)

        auth.signOut()
        // After sign-out the address is already known, so this goes the sign-in way and is
        // expected to land on the same uid.
        submitPassword(enterEmail("new@example.com"), "Secret123!")
        assertEquals(anonymous, auth.currentUser?.uid)
    }

    @Test
    fun aForgottenPasswordIsResetForTheEnteredAddress() {
        startSignedInOnlineApp()
        val auth = GlobalContext.get().get<FirebaseAuth>()
        // The user is created and then signed out, so the address is known while nobody is signed
        // in.
        auth.createUserWithEmailAndPassword("known@example.com", "Secret123!")
        auth.signOut()

        val view = enterEmail("known@example.com")
        view.findViewById<View>(R.id.email_auth_password_help).performClick()
        // The help link opens a sheet as a dialog, and the latest dialog is polled until it shows.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("We will send a password reset link to known@example.com.", sheet.findViewById<TextView>(R.id.restoreMessage).text.toString())
        sheet.findViewById<View>(R.id.restoreSend).performClick()
        // Tapping send is expected to close the sheet once the reset request has been made.
        idleUntil { !sheet.isShowing }
        assertEquals(listOf("known@example.com"), auth.passwordResetsSent)
    }
}
