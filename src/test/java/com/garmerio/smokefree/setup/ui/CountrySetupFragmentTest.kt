/*
 * Runs CountrySetupActivity and works its fragment's dropdown and button through the binding. The
 * button stays disabled until a country is picked through the dropdown's item click listener, and
 * it stays enabled only while the field text equals that pick. A pick is simulated by calling the
 * listener with the adapter position. Clicking the enabled button starts AppSetupActivity with the
 * code in "country_code" and finishes the setup screen.
 */
package com.garmerio.smokefree.setup.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountrySetupFragmentTest {
    @Test
    fun choosingACountryEnablesTheButtonThatContinuesToAppSetup() {
        val screen = Robolectric.buildActivity(CountrySetupActivity::class.java).setup().get()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<CountrySetupFragment>().single()
        val dropdown = fragment.binding.countryListDropdown
        assertFalse(fragment.binding.selectCountryBtn.isEnabled)

        // The position is looked up by country code instead of hard-coded, so it holds whatever
        // the list order; indexOfFirst would give -1 if "FR" were absent.
        val france = (dropdown.adapter as CountryAdapter).countries.indexOfFirst { it.countryCode == "FR" }
        dropdown.onItemClickListener.onItemClick(null, null, france, 0)
        assertEquals("France", dropdown.text.toString())
        assertTrue(fragment.binding.selectCountryBtn.isEnabled)

        fragment.binding.selectCountryBtn.performClick()
        assertEquals(AppSetupActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theButtonIsOnOnlyWhileTheFieldShowsThePickedCountry() {
        val screen = Robolectric.buildActivity(CountrySetupActivity::class.java).setup().get()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<CountrySetupFragment>().single()
        val dropdown = fragment.binding.countryListDropdown
        // Typed but not picked: there is no country to save yet.
        dropdown.setText("France")
        assertFalse(fragment.binding.selectCountryBtn.isEnabled)

        dropdown.onItemClickListener.onItemClick(null, null, (dropdown.adapter as CountryAdapter).countries.indexOfFirst { it.countryCode == "FR" }, 0)
        // After a pick, changing the text to "Fran" turns the button off and restoring "France"
        // turns it on. The check therefore compares the text with the picked name rather than only
        // remembering that a pick happened.
        dropdown.setText("Fran")
        assertFalse(fragment.binding.selectCountryBtn.isEnabled)
        dropdown.setText("France")
        assertTrue(fragment.binding.selectCountryBtn.isEnabled)
        fragment.binding.selectCountryBtn.performClick()
        assertEquals("FR", shadowOf(screen).nextStartedActivity?.getStringExtra("country_code"))
    }
}
