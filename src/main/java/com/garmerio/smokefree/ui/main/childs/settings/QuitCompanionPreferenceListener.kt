/*
 * Adapts a single receiver object to both preference listener interfaces, sending each callback to
 * a static handler chosen by the classId given at construction. One instance can be registered as
 * both a change and a click listener. On every call the receiver is cast to the type that the
 * selected handler takes.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import androidx.preference.Preference

// Preference listener whose receiver is either a QuitCompanionPreferencesFragment or a click callback, depending on classId.
class QuitCompanionPreferenceListener(private val receiver: Any, private val classId: Int) : Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Ids 1 to 3 get their own handler, and any other id, 0 included, takes the last branch, so
     * the receiver must be a QuitCompanionPreferencesFragment here.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        when (classId) {
            1 -> return QuitCompanionPreferencesFragment.lambda0_WnuPSRLbjBvlUtxDfllF9bRaU(receiver as QuitCompanionPreferencesFragment, preference, newValue)
            2 -> return QuitCompanionPreferencesFragment.lambdaXvbES4v0J2BHATOJykUH2TYSSIY(receiver as QuitCompanionPreferencesFragment, preference, newValue)
            3 -> return QuitCompanionPreferencesFragment.lambdarMgy9VA2jppVBICzPRuk_1TQ6Dk(receiver as QuitCompanionPreferencesFragment, preference, newValue)
            else -> return QuitCompanionPreferencesFragment.lambda9Uajj1fslZ_ghad8eE4I7uTz5CE(receiver as QuitCompanionPreferencesFragment, preference, newValue)
        }
    }

    /**
     * Only id 0 expects the receiver to be a one-argument function. Every other id casts it to the
     * fragment, and a mismatch throws at click time.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (classId) {
            0 -> return SettingsFragment.lambda6iZ_NsdN4qjzSHUCQl1MHeexcLI(receiver as kotlin.jvm.functions.Function1<*, *>, preference)
            else -> return QuitCompanionPreferencesFragment.lambdabMI5kHYeHJ1QbOGV4TuDvcgvmvk(receiver as QuitCompanionPreferencesFragment, preference)
        }
    }
}
