/*
 * Exposes two locale sources. phoneLocale is fixed once, when the object is first used.
 * currentLocale is read from Locale.getDefault on every access, so it follows Locale.setDefault.
 * Region checks, number formatting and the currency derive from the phone locale.
 */
package com.garmerio.smokefree.tools.utils

import android.content.res.Resources
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object LocaleUtils {

    /**
     * Locale of the phone's settings.
     */
    val phoneLocale: Locale = try {
        // If the system configuration throws IllegalStateException, the fallback is Germany when
        // the default locale's country is DE, and the UK otherwise.
        Resources.getSystem().configuration.locales[0]!!
    } catch (e: IllegalStateException) {
        if (Locale.GERMANY.country.equals(Locale.getDefault().country, ignoreCase = true)) defaultGermanLocale else defaultEnglishLocale
    }

    /**
     * The language of the phone's locale setting
     */
    val phoneLanguageCode: String get() = phoneLocale.language

    /**
     * The region of the phone's locale setting
     */
    val phoneRegionCode: String get() = phoneLocale.country

    fun getNumberFormatter(): NumberFormat = NumberFormat.getInstance(phoneLocale)

    fun getRegionCurrencyCode(): String = regionCurrency.currencyCode

    fun getPhoneRegionIsGermany() = Locale.GERMANY.country.equals(phoneRegionCode, ignoreCase = true)

    fun isFromUk() = Locale.UK.country.equals(phoneRegionCode, ignoreCase = true)

    val currentLocale: Locale get() = Locale.getDefault()

    val currentLanguage: String get() = currentLocale.language

    val hasEnglishInterface get() = Locale.ENGLISH.language.equals(currentLanguage, ignoreCase = true)

    /**
     * The currency is resolved once. If the phone locale has no usable currency, defaultLocale
     * picks Germany's currency for a DE phone region, and the UK's otherwise.
     */
    val regionCurrency: Currency = try {
        Currency.getInstance(phoneLocale)!!
    } catch (e: Exception) {
        Currency.getInstance(defaultLocale)!!
    }

    private val defaultEnglishLocale: Locale get() = Locale.UK

    private val defaultGermanLocale: Locale get() = Locale.GERMANY

    private val defaultLocale get() =
                        if (getPhoneRegionIsGermany()) {
                            defaultGermanLocale
                        } else {
                            defaultEnglishLocale
                        }
}
