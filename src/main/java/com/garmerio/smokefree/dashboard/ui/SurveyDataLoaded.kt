/*
 * Holds loaded survey data and passes it to its callback when the object is invoked.
 */
package com.garmerio.smokefree.dashboard.ui

import com.garmerio.smokefree.survey.model.SurveyData

internal class SurveyDataLoaded(
    private val onLoaded: (SurveyData) -> Unit,
    private val surveyData: SurveyData,
) {
    operator fun invoke() {
        onLoaded(surveyData)
    }
}
