/*
 * Binds a SettingsFragment and a payload to a preference click, then hands both to a static
 * handler chosen by classId.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import androidx.preference.Preference
import com.garmerio.smokefree.settings.ui.FAQ
import com.garmerio.smokefree.survey.model.Certificates
import com.garmerio.smokefree.survey.model.SurveyData

// Click listener carrying an extra payload whose type depends on classId.
class SettingsFragmentPayloadClickListener(private val fragment: SettingsFragment, private val data: Any?, private val classId: Int) : Preference.OnPreferenceClickListener {

    /**
     * classId fixes the payload's cast: 0 is Certificates, 1 is SurveyData and any other id is
     * FAQ. A mismatched or null payload throws when clicked.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (classId) {
            0 -> return SettingsFragment.lambda8qeWQunFtGstEujhgIzXlWrMVqQ(fragment, data as Certificates, preference)
            1 -> return SettingsFragmentUpdateCompleteQuestionnaireStatus1.lambdaBZmExzTTSl31kKpUgZRsPm_GDJk(fragment, data as SurveyData, preference)
            else -> return SettingsFragment.lambdaJqg1qSVjBE7lrfE2iTOqvex_nYs(fragment, data as FAQ, preference)
        }
    }
}
