package com.garmerio.smokefree.country

import com.garmerio.smokefree.setup.model.Country

import java.util.Locale

/**
 * Provides the list of countries built from the ISO country codes known to [Locale].
 */
object CountryRepository {

    fun getSupportedCountries(): List<Country> {
        return try {
            // Get all ISO country codes
            val locales = Locale.getISOCountries()
            
            // Each ISO code becomes a Country named in the device's default language, e.g. "de" as
            // "Germany" on an English device.
            locales.map { countryCode ->
                val locale = Locale("", countryCode)
                Country(locale.displayCountry, locale.country)
            }
                .filter { it.countryName.isNotEmpty() && it.countryCode.isNotEmpty() }
                .distinctBy { it.countryName }
                .sortedBy { it.countryName }
        } catch (e: Exception) {
            // Fallback to basic countries if locale fails
            getDefaultCountries()
        }
    }

    /**
     * Used only when building the list from Locale throws.
     */
    private fun getDefaultCountries(): List<Country> = listOf(
        Country("France", "fr"),
        Country("Germany", "de"),
        Country("Other", "gb"),
        Country("Portugal", "pt"),
        Country("Russia", "ru"),
        Country("Spain", "es"),
        Country("United Kingdom", "gb"),
        Country("United States", "us")
    )
}
