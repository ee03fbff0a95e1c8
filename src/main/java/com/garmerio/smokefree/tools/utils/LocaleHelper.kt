/*
 * Reports and applies the app's language and region settings. Most lookups delegate to
 * LocaleUtils, which reads the phone locale and the JVM default locale. The companion syncs a
 * saved language preference to the phone language at startup and may change the default Locale.
 * Separately, getLocalisedResources builds Resources for any language without touching the
 * context's own configuration.
 */
package com.garmerio.smokefree.tools.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.preference.PreferenceManager
import com.garmerio.smokefree.data.remote.entity.firebase.PreferenceEntity
import java.util.Locale

class LocaleHelper {

    private fun booleanToYesOrNo(value: Boolean) = if (value) "Yes" else "No"

    /**
     * The map from mutableMapOf keeps insertion order, so the text lists keys in the order they
     * are put. Each entry prints as key=value, and entries are separated by a blank line. User
     * fields appear only when user is non-null.
     */
    fun localeInfo(user: PreferenceEntity?, context: Context): String {
        return mutableMapOf<String, String>().run {
            put("currentLocale", getLanguageCode())
            put("regionCountry", regionCode())
            put("hasEnglishInterface", booleanToYesOrNo(hasEnglishInterface()))
            put("isUkUser", booleanToYesOrNo(isUkUser()))
            put("isGermanUser", booleanToYesOrNo(RegionManager.isGermany(context)))
            user?.let { user ->
                user.languageCode.let {
                    // An empty code and a missing code are reported as different values.
                    when (it) {
                        "" -> put("userLanguage", "Empty String")
                        null -> put("userLanguage", "Not set")
                        else -> put("userLanguage", it)
                    }
                }
                user.regionCode.let {
                    when (it) {
                        "" -> put("userRegion", "Empty String")
                        null -> put("userRegion", "Not set")
                        else -> put("userRegion", it)
                    }
                }
                user.currencyCode.let {
                    // Currency has no empty-string case, so "" is printed as is.
                    when (it) {
                        null -> put("userCurrency", "Not set")
                        else -> put("userCurrency", it)
                    }
                }
            }
            entries.joinToString("\n\n")
        }
    }

    fun countryCode() = LocaleUtils.phoneRegionCode

    fun getLanguageCode() = LocaleUtils.currentLanguage

    /**
     * True when either the phone region is RU or the current default language is ru; either one
     * alone is enough.
     */
    fun hasRussianInterface(): Boolean {
        val locale = Locale("ru", "RU")
        return locale.country.equals(LocaleUtils.phoneRegionCode, ignoreCase = true) || locale.language.equals(LocaleUtils.currentLanguage, ignoreCase = true)
    }

    fun hasEnglishInterface(): Boolean {
        return LocaleUtils.hasEnglishInterface
    }

    fun isUkUser(): Boolean {
        return LocaleUtils.isFromUk()
    }

    fun regionCode() = LocaleUtils.phoneRegionCode

    /**
     * Get the resources for the app in English
     */
    fun englishResources(context: Context): Resources {
        return getLocalisedResources(context, Locale.ENGLISH.language)
    }

    /**
     * Get the resources for the app in a specified language
     * @param languageCode the language code of the language the resources should be returned in
     * @return the resources for the specified language
     */
    fun getLocalisedResources(context: Context, languageCode: String): Resources {
        // Copying the configuration keeps the original context's resources in their current
        // locale.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(languageCode))
        return context.createConfigurationContext(configuration).resources
    }

    companion object {
        private fun savedLanguage(context: Context) = PreferenceManager.getDefaultSharedPreferences(context).getString("language_preference", null)

        /**
         * The saved language is overwritten with the phone language whenever they differ, so after
         * this call the saved value always equals the phone language. A Locale is returned, and
         * set as default, only when the current default language differs from it; otherwise the
         * result is null.
         */
        fun initLocalisation(context: Context): Locale? {
            var usedLanguageCode = savedLanguage(context)
            val phoneLanguage = LocaleUtils.phoneLanguageCode
            if (usedLanguageCode == null || usedLanguageCode.isEmpty() || usedLanguageCode != phoneLanguage) {
                saveLanguage(phoneLanguage, context)
                usedLanguageCode = phoneLanguage
            }
            if (!LocaleUtils.currentLanguage.equals(usedLanguageCode)) {
                val locale = Locale(usedLanguageCode)
                Locale.setDefault(locale)
                return locale
            }
            return null
        }

        fun saveLanguage(languageCode: String, context: Context) {
            // The saved language is already languageCode
            if (savedLanguage(context) == languageCode) {
                return
            }
            // packageName + "_preferences" with mode 0 (private) names the same file that
            // getDefaultSharedPreferences reads in savedLanguage.
            with(context.getSharedPreferences(context.packageName + "_preferences", 0).edit()) {
                putString("language_preference", languageCode)
                apply()
            }
        }
    }
}
