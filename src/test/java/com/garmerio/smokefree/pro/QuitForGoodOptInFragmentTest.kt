/*
 * Checks that opting in to Quit For Good sends the "qfg" code for validation and then starts the
 * branded sign-up activity. The test registers that code with the functions server and sets a
 * remote-config rollout keyed by the code's identifier. It then hosts the fragment in a bare
 * FragmentActivity and taps the opt-in button. It waits for an activity to be started, then checks
 * the validation calls, the launched class and that the button is enabled again.
 */
package com.garmerio.smokefree.pro

import androidx.fragment.app.FragmentActivity
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.auth.ui.BrandedSignupFlutterActivity
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.server.FunctionsServer
import com.garmerio.smokefree.startSignedInOnlineApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Opting in to Quit For Good validates the qfg code and opens the branded sign-up it configures. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class QuitForGoodOptInFragmentTest {

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun optingInValidatesTheQfgCodeAndOpensTheFlutterSignUp() {
        // The signed-in online app is started before the server and remote config are given their
        // test data.
        startSignedInOnlineApp()
        // The code's identifier "quit-for-good" is the same key the rollout below is configured
        // under.
        FunctionsServer.addCode("qfg", mapOf("identifier" to "quit-for-good", "should_display_commitment" to false, "success_message" to "Welcome"))
        FirebaseRemoteConfig.getInstance().setValues(mapOf("branded_signup_flutter_rollout" to """{"quit-for-good": 100}"""))

        // The theme is set on the activity before setup, so it is already in place when the
        // fragment's views are inflated.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        // commitNow attaches the fragment and creates its view synchronously, so optInBtn can be
        // found on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, QuitForGoodOptInFragment()).commitNow()
        activity.findViewById<android.view.View>(R.id.optInBtn).performClick()
        var started: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in started while being
        // checked rather than read a second time.
        idleUntil { shadowOf(activity).nextStartedActivity.also { started = it } != null }

        // Exactly one codeValidation call is expected, and it must carry the code "qfg".
        assertEquals(listOf("qfg"), FunctionsServer.callsTo("codeValidation").map { it["code"] })
        assertEquals(BrandedSignupFlutterActivity::class.java.name, started?.component?.className)
        assertEquals(true, activity.findViewById<android.view.View>(R.id.optInBtn).isEnabled)
    }
}
