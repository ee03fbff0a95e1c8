/*
 * Holds survey data and hands it to the stored callback each time the object is invoked.
 */
package com.garmerio.smokefree.dashboard.ui

import com.garmerio.smokefree.survey.model.SurveyData

internal class SurveyDataReady(
    private val onLoaded: (SurveyData) -> Unit,
    private val surveyData: SurveyData,
) {
    operator fun invoke() {
        onLoaded(surveyData)
    }
}
