/*
 * Lets one class serve as a SettingsFragment's preference change listener, click listener and
 * activity-result callback. Each callback runs a static SettingsFragment handler with the fragment
 * as its first argument. Only clicks depend on classId, so many instances can differ just in id
 * while sharing the same change and result behaviour.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference

// Shared listener for SettingsFragment preferences and activity results; classId picks the click handler.
class SettingsFragmentPreferenceListener(private val fragment: SettingsFragment, private val classId: Int) : Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, ActivityResultCallback<ActivityResult> {

    /**
     * This ignores classId, so every instance used as a change listener runs the same handler
     * whatever preference it is attached to.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean = SettingsFragment.lambdaByTxeUUIoCSDTipgXVjHLR170QE(fragment, preference, newValue)

    /**
     * Ids 0 and 2 to 21 each have their own handler. Id 1, negative ids and ids above 21 all fall
     * to the last branch, so a new id needs its own case, or it will silently run that handler.
     * For example, classId 22 runs the same code as classId 1.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (classId) {
            0 -> return SettingsFragment.lambda4oz3IkStxC7cnirrltquE1mV3uA(fragment, preference)
            2 -> return SettingsFragment.lambdatVa0zwSL5JwdNndviVZwo_vVdNQ(fragment, preference)
            3 -> return SettingsFragment.lambdaFwf82th7mxRYdiU_kxq6pqymIms(fragment, preference)
            4 -> return SettingsFragment.lambdaKn9c5aGtw_l3YGjh2HwHCHS7wUI(fragment, preference)
            5 -> return SettingsFragment.lambdahs0_MoDoGuGqxKXjCuz3IMV_xTI(fragment, preference)
            6 -> return SettingsFragment.lambdaT_hFhUjQzM963hZikaphM8b__lE(fragment, preference)
            7 -> return SettingsFragment.lambdacQeNvdGDZa8o8XBcBPQ2euJV9dw(fragment, preference)
            8 -> return SettingsFragment.lambda8dSMysqgBtcxA804sG2cuKjh9WI(fragment, preference)
            9 -> return SettingsFragment.lambdagmLVLA7ub4m43pJk_YE7OpZx1Js(fragment, preference)
            10 -> return SettingsFragment.lambda2198TlfvHDf9oChS20v1Cd6p4NE(fragment, preference)
            11 -> return SettingsFragment.lambdaTgPUhqWgwxEGxeriknvz_zkz22Y(fragment, preference)
            12 -> return SettingsFragment.lambda3SHeZNeRDGAqUctPXq1cPwjhYIc(fragment, preference)
            13 -> return SettingsFragment.lambdad8544glwGSCTBKNSEkzvw1Xo_TQ(fragment, preference)
            14 -> return SettingsFragment.lambdabyET01Reh6tjeB2ObJndq3iqp3U(fragment, preference)
            15 -> return SettingsFragment.lambdaKElHeTrUnwxQQvOxz2dYyDPGLHc(fragment, preference)
            16 -> return SettingsFragment.lambdaYiPFF5i5Krpv4hev_90XZs5PdEE(fragment, preference)
            17 -> return SettingsFragment.lambdaQl7DgbYa_H7q7iw1TEtekpVT8fo(fragment, preference)
            18 -> return SettingsFragment.lambdaDe_vqi4pq9BIcXr0KQ96uNK7_CI(fragment, preference)
            19 -> return SettingsFragment.lambda7ZqOPx8iSJjIhHSJjJKx5vwwRas(fragment, preference)
            20 -> return SettingsFragment.lambdaGLnUHmq3VhAo3SqFBgzS7tIcw7E(fragment, preference)
            21 -> return SettingsFragment.lambdaJyKxU04T15XeUsJeflqexSEdQ78(fragment, preference)
            else -> return SettingsFragment.lambdaCaLW9Fr8hPB8ZeSOUEEIPa4RXD0(fragment, preference)
        }
    }

    /**
     * Like changes, the result callback ignores classId, so any instance delivers the
     * ActivityResult to the same handler.
     */
    override fun onActivityResult(activityResult: ActivityResult): Unit = SettingsFragment.lambda_vxuRZgnoGl0dawEodHh69m3UmE(fragment, activityResult)
}
