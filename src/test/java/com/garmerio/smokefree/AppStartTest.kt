package com.garmerio.smokefree

import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.garmerio.smokefree.diga.DigaRedirectActivity
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivity
import com.garmerio.smokefree.setup.ui.AppSetupActivity
import com.garmerio.smokefree.setup.ui.CountryAdapter
import com.garmerio.smokefree.setup.ui.CountrySetupActivity
import com.garmerio.smokefree.setup.ui.CountrySetupFragment
import com.garmerio.smokefree.ui.main.BootActivity
import com.garmerio.smokefree.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The start, from the launcher activity through SmokeFreeApplication, as Android runs it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class AppStartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() { AppHost.newProcess() }

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun freshInstallStartsAtTheCountryScreen() {
        assertEquals(listOf(BootActivity::class.java, CountrySetupActivity::class.java), AppHost.launch().map { it.javaClass })
    }

    @Test
    fun chosenCountryIsSavedAndTheAppRestartsIntoTheMainScreenWhichRoutesOn() {
        val screen = AppHost.launch().last() as CountrySetupActivity
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<CountrySetupFragment>().single()
        val dropdown = fragment.binding.countryListDropdown
        dropdown.onItemClickListener.onItemClick(null, null, (dropdown.adapter as CountryAdapter).countries.indexOfFirst { it.countryCode == "GB" }, 0)
        fragment.binding.selectCountryBtn.performClick()

        val shown = AppHost.follow().map { it.javaClass }
        assertEquals("GB", PreferenceManager.getDefaultSharedPreferences(app).getString("user_country", null))
        // A fresh install outside Germany first asks for consent to the terms.
        assertEquals(listOf(AppSetupActivity::class.java, BootActivity::class.java, MainActivity::class.java, AppConsentRowActivity::class.java), shown)
    }

    @Test
    fun aGermanInstallStartsOnItsLocalModulesAndIsSentOnToTheDiGAApp() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_country", "DE").commit()
        AppHost.newProcess()
        assertEquals(listOf(BootActivity::class.java, MainActivity::class.java, DigaRedirectActivity::class.java), AppHost.launch().map { it.javaClass })
    }

    @Test
    fun aSavedAccountOpensTheMainScreenOnTheDashboardTab() {
        val main = AppHost.launchWithSavedAccount()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        assertEquals(R.id.dashboardFragment, host.navController.currentDestination?.id)
        assertEquals(R.id.dashboard, main.binding.mainBottomNav.selectedItemId)
    }
}
