/*
 * Backs the survey screens. It logs survey events, saves plan answers and reads the plan, and it
 * looks up, creates and saves the survey of a given month.
 */
package com.garmerio.smokefree.survey.interfaces

import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.survey.model.SurveyData
import com.garmerio.smokefree.survey.model.SurveyEntity
import com.garmerio.smokefree.survey.model.SurveyType
import com.garmerio.smokefree.survey.ui.model.Plan
import com.garmerio.smokefree.tools.custom.struct.Outcome

import org.joda.time.DateTime

interface SurveyProviderInterface {
    fun logSurveyCompletedEvent()

    fun logSurveyDashboardEvent(surveyType: SurveyType)

    /**
     * Unlike StopSmokingPlanInteractorInterface, the answer values may be null here.
     */
    suspend fun savePlanSurvey(answers: Map<String, Any?>): Outcome<Boolean>

    suspend fun planData(): Plan

    suspend fun surveyExistsFor(month: Int): Boolean

    /**
     * Returns a nullable id; saveSurvey also takes a nullable surveyId.
     */
    suspend fun existingSurveyId(month: Int): String?

    suspend fun createPartialSurvey(month: Int, version: Int)

    suspend fun saveSurvey(survey: SurveyEntity, surveyId: String?)

    /**
     * Here myStatus is nullable, unlike in SurveyInteractorInterface.
     */
    suspend fun getSurveyData(surveyCreationDate: DateTime, myStatus: StatusEntity?): SurveyData?
}
