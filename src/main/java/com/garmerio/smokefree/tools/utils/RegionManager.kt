package com.garmerio.smokefree.tools.utils

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * The user's region: the country picked at setup ("user_country" in the default preferences), or
 * the phone's region while none is picked.
 */
object RegionManager {

    fun getUserCountry(context: Context): String? =
        PreferenceManager.getDefaultSharedPreferences(context).getString("user_country", null)?.takeIf { it.isNotEmpty() }

    fun isGermany(context: Context): Boolean =
        getUserCountry(context)?.equals("DE", ignoreCase = true) ?: LocaleUtils.getPhoneRegionIsGermany()
}
