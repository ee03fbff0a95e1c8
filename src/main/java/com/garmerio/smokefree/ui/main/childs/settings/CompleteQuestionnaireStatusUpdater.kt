/*
 * Decides whether the settings screen's questionnaire preference appears: it asks the survey view
 * model for survey data tied to the quit date and status, then either shows the preference with a
 * navigation handler or hides it.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import androidx.preference.Preference
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.survey.model.SurveyData
import com.garmerio.smokefree.tools.extensions.navigateTo
import org.joda.time.DateTime

internal class CompleteQuestionnaireStatusUpdater(private val settingsFragment: SettingsFragment,
                                                  private val quitDate: DateTime,
                                                  private val status: StatusEntity) {

    // The questionnaire entry is only shown while a survey is available for the user.
    suspend fun invoke() {
        val data: SurveyData? = settingsFragment.surveyViewModel.getSurveyData(quitDate, status)
        if (data != null) {
            settingsFragment.completeQuestionnaire.isVisible = true
            // The listener captures this call's data, so each run replaces any earlier handler
            // with the current survey title.
            settingsFragment.completeQuestionnaire.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                val destination = SettingsFragmentDirections.surveyFragment(data.surveyTitle, -1, false)
                settingsFragment.navigateTo(destination)
                // Returning true marks the click as handled.
                true
            }
        } else {
            settingsFragment.completeQuestionnaire.isVisible = false
        }
    }

}
