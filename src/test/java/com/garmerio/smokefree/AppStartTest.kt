/*
 * Drives the app's start under Robolectric through AppHost, which sends the launcher or a link
 * intent, then creates each activity the app starts in turn and returns them in order, so that
 * tests assert the sequence of screens. setUp gives every test a new process: a fresh Koin
 * context, cleared library state and the application's onCreate. A test that saves preferences
 * first calls newProcess again, so the app reads them as a restarted process would. Results that
 * arrive later, such as a sign-in or a navigation, are polled with idleUntil, which idles the main
 * looper between checks.
 */
package com.garmerio.smokefree

import android.content.SharedPreferences
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.garmerio.smokefree.diga.DigaRedirectActivity
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivity
import com.garmerio.smokefree.server.FunctionsServer
import com.garmerio.smokefree.setup.ui.AppSetupActivity
import com.garmerio.smokefree.setup.ui.CountryAdapter
import com.garmerio.smokefree.setup.ui.CountrySetupActivity
import com.garmerio.smokefree.setup.ui.CountrySetupFragment
import com.garmerio.smokefree.ui.main.BootActivity
import com.garmerio.smokefree.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The start, from the launcher activity through SmokeFreeApplication, as Android runs it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class AppStartTest {
    /**
     * This is a getter, so every use returns the application Robolectric built for the current
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() { AppHost.newProcess() }

    /**
     * Leaves no Koin context behind for the next test's start.
     */
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun freshInstallStartsAtTheCountryScreen() {
        // The list must match exactly, so with nothing saved the launcher's BootActivity hands on
        // only to CountrySetupActivity.
        assertEquals(listOf(BootActivity::class.java, CountrySetupActivity::class.java), AppHost.launch().map { it.javaClass })
    }

    @Test
    fun chosenCountryIsSavedAndTheAppRestartsIntoTheMainScreenWhichRoutesOn() {
        val screen = AppHost.launch().last() as CountrySetupActivity
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<CountrySetupFragment>().single()
        val dropdown = fragment.binding.countryListDropdown
        // Calls the dropdown's listener directly with the adapter position of the GB entry, as a
        // tap on that row would; the parent, view and id passed are placeholders.
        dropdown.onItemClickListener.onItemClick(null, null, (dropdown.adapter as CountryAdapter).countries.indexOfFirst { it.countryCode == "GB" }, 0)
        fragment.binding.selectCountryBtn.performClick()

        // follow continues from the running screen; if the app kills its own process to restart,
        // follow starts a new process before creating the next activity.
        val shown = AppHost.follow().map { it.javaClass }
        assertEquals("GB", PreferenceManager.getDefaultSharedPreferences(app).getString("user_country", null))
        // A fresh install outside Germany first asks for consent to the terms.
        assertEquals(listOf(AppSetupActivity::class.java, BootActivity::class.java, MainActivity::class.java, AppConsentRowActivity::class.java), shown)
    }

    @Test
    fun aGermanInstallStartsOnItsLocalModulesAndIsSentOnToTheDiGAApp() {
        // commit writes synchronously, so the onCreate run by newProcess below already sees DE.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_country", "DE").commit()
        AppHost.newProcess()
        assertEquals(listOf(BootActivity::class.java, MainActivity::class.java, DigaRedirectActivity::class.java), AppHost.launch().map { it.javaClass })
    }

    @Test
    fun theSignInLinkFromTheEmailOpensTheAppAndSignsTheAddressIn() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_country", "GB").commit()
        AppHost.newProcess()
        // What the e-mail sign-in screen kept when it sent the link.
        GlobalContext.get().get<SharedPreferences>().edit().putBoolean("consent_to_terms", true).putString("auth_email", "ann@example.com").commit()
        // The link the functions backend sent (on the app's link host), opened from the e-mail.
        FirebaseFunctions.getInstance().getHttpsCallable("sendSignInLink").call(mapOf("email" to "ann@example.com"))
        // The message the functions server sent last carries the link; open resolves it to the
        // activity that takes it as a browsable ACTION_VIEW.
        val shown = AppHost.open(FunctionsServer.outbox.last().second)
        // Only the first two screens are checked; whatever follows them is not.
        assertEquals(listOf(BootActivity::class.java, MainActivity::class.java), shown.map { it.javaClass }.take(2))
        // The sign-in finishes after the activities are created, so the test polls until the
        // current user's address matches.
        idleUntil { FirebaseAuth.getInstance().currentUser?.email == "ann@example.com" }
    }

    @Test
    fun aDashboardLinkOpensTheAppOnItsScreen() {
        // Starts from an anonymous account with a quit and every onboarding flag set, resting on
        // MainActivity.
        AppHost.launchWithSavedAccount()
        // The custom-scheme link resolves to an activity, and the last one created must be
        // MainActivity.
        val main = AppHost.open("smokefreeapp://dragon").last() as MainActivity
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        // The move to the inner dragon screen happens after creation, so the test polls the
        // destination.
        idleUntil { host.navController.currentDestination?.id == R.id.innerDragonFragment }
    }

    @Test
    fun aSavedAccountOpensTheMainScreenOnTheDashboardTab() {
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        assertEquals(R.id.dashboardFragment, host.navController.currentDestination?.id)
        assertEquals(R.id.dashboard, main.binding.mainBottomNav.selectedItemId)
        // Every tab shows its icon and its title, not only the selected one.
        val bar = main.binding.mainBottomNav
        // shownTexts skips views that are not shown, so this list equals the five titles, in menu
        // order, only if every tab's label is visible.
        assertEquals(listOf(R.string.tab_dashboard, R.string.tab_diary, R.string.tab_missions, R.string.tab_cravings, R.string.tab_support).map(main::getString), AppHost.shownTexts(bar))
        assertTrue((0 until bar.menu.size()).all { bar.menu.getItem(it).icon != null })
    }
}
