/*
 * Wraps a SettingsFragment as a one-argument function whose argument type depends on classId. It
 * sends the argument to a static handler or to one of the fragment's navigation methods.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import androidx.preference.Preference
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity

// Single-argument callback; cases 1-6 are the Blitz Your Quit navigation actions.
class SettingsFragmentValueCallbacks(private val fragment: SettingsFragment, private val classId: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Ids 1 to 6 cast the argument to Preference and follow the order of the Plan branches in
     * displayBlitzYourQuitState. Ids 1 and 6 open find-out-more, id 2 opens the survey, and ids 3
     * to 5 open advisors. Id 0 expects a List, id 7 a QuitEntity, and any other id an
     * AccountEntity.
     */
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> return SettingsFragment.lambdaXMqNZxv7okyd0Ld5PcvYdlfeQDo(fragment, p1 as List<*>)
            1 -> return fragment.navigateToFindOutMore(p1 as Preference)
            2 -> return fragment.navigateToSurvey(p1 as Preference)
            3 -> return fragment.navigateToAdvisors(p1 as Preference)
            4 -> return fragment.navigateToAdvisors(p1 as Preference)
            5 -> return fragment.navigateToAdvisors(p1 as Preference)
            6 -> return fragment.navigateToFindOutMore(p1 as Preference)
            7 -> return SettingsFragment.lambdaKheRsEWvRWhCicda0To5oJ9QNuE(fragment, p1 as QuitEntity)
            else -> return SettingsFragment.lambda5xgBfU6v6mVYIp0W_bVnU992lsc(fragment, p1 as AccountEntity)
        }
    }
}
