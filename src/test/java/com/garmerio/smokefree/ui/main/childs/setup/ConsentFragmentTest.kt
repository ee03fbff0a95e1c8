/*
 * Runs ConsentFragment in a bare activity with its own NavHostController on the app's main graph.
 * Recorder navigators are registered for the fragment and dialog destinations, so navigating only
 * moves the back stack and shows no screens. Crashlytics collection is switched off first, so its
 * final stored state reflects what the Continue click turned on. After the terms box and Continue
 * are clicked, the test reads the saved consent flags, Crashlytics' stored setting and the current
 * destination.
 */
package com.garmerio.smokefree.ui.main.childs.setup

import android.content.Context
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.startSignedInOnlineApp
import com.google.android.material.button.MaterialButton
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The consent step: Continue waits for the terms box; then consent is saved, collection switched on and the splash follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class ConsentFragmentTest {
    /**
     * Registered under the name "fragment", so the controller uses it for the graph's fragment
     * destinations.
     */
    @Navigator.Name("fragment")
    private class Recorder : Navigator<NavDestination>() {
        /**
         * Navigator's default navigate returns the destination it is given, so destinations are
         * recorded without creating any fragment.
         */
        override fun createDestination() = NavDestination(this)
    }

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun consentIsSavedAndAppliedOnlyOnceTheTermsAreAccepted() {
        startSignedInOnlineApp()
        // Collection starts off, so the check at the end can pass only if the consent flow
        // switched it on.
        GlobalContext.get().get<FirebaseCrashlytics>().setCrashlyticsCollectionEnabled(false)
        // The theme is applied before setup creates the activity, so the fragment's material views
        // inflate against the app theme.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val screen = ConsentFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Built after the fragment is committed, because the controller is attached to the
        // fragment's view below.
        val navigation = NavHostController(activity).apply {
            navigatorProvider.addNavigator(Recorder())
            // The same class is registered again under "dialog" for the graph's dialog
            // destinations.
            navigatorProvider.addNavigator("dialog", Recorder())
            setGraph(R.navigation.main)
            // Starting at consentFragment means the final assertion shows a move from consent to
            // splash.
            navigate(R.id.consentFragment)
        }
        // Attaching the controller to the view lets navigation lookups from inside the fragment
        // find this controller.
        Navigation.setViewNavController(screen.requireView(), navigation)
        val terms = screen.requireView().findViewById<CheckBox>(R.id.consent_terms_and_privacy_btn)
        val next = screen.requireView().findViewById<MaterialButton>(R.id.consent_continue_btn)

        // Continue starts disabled; clicking the terms box is what enables it.
        assertFalse(next.isEnabled)
        terms.performClick()
        next.performClick()

        val prefs = GlobalContext.get().get<RepositorySharedPreferences>()
        // Compared as one pair so that a failure shows both flags.
        assertEquals(true to true, prefs.hasConsentedToTerms to prefs.hasConsentToAnalytics)
        // Reads the flag that Crashlytics itself stores in its own shared preferences file.
        assertTrue(FirebaseApp.getInstance().applicationContext.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).getBoolean("firebase_crashlytics_collection_enabled", false))
        assertEquals(R.id.splashFragment, navigation.currentDestination?.id)
    }
}
