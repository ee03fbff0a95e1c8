/*
 * Implements SurveyProviderInterface without storing or fetching anything. Lookups find no survey,
 * saves and event logging do nothing, and plan data is NotAvailable. Saving a plan survey still
 * reports success.
 */
package com.garmerio.smokefree.survey.disabled

import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.survey.interfaces.SurveyProviderInterface
import com.garmerio.smokefree.survey.model.SurveyData
import com.garmerio.smokefree.survey.model.SurveyEntity
import com.garmerio.smokefree.survey.model.SurveyType
import com.garmerio.smokefree.survey.ui.model.Plan
import com.garmerio.smokefree.tools.custom.struct.Outcome
import org.joda.time.DateTime

class EmptySurveyRepository : SurveyProviderInterface {

    /**
     * No id for any month, which matches surveyExistsFor always returning false.
     */
    override suspend fun existingSurveyId(month: Int): String? {
        return null
    }

    override suspend fun surveyExistsFor(month: Int): Boolean {
        return false
    }

    override suspend fun getSurveyData(
        startDate: DateTime,
        status: StatusEntity?
    ): SurveyData? {
        // Returns null for every start date and status, including a null status.
        return null
    }

    override suspend fun createPartialSurvey(month: Int, answer: Int) {

    }

    override suspend fun saveSurvey(newSurvey: SurveyEntity, surveyId: String?) {

    }

    override suspend fun planData(): Plan {
        return Plan.NotAvailable
    }

    override suspend fun savePlanSurvey(answers: Map<String, Any?>): Outcome<Boolean> {
        // Reports Success(true) without keeping the answers, so callers go on as if the save
        // worked.
        return Outcome.Success(true)
    }

    override fun logSurveyCompletedEvent() {}

    override fun logSurveyDashboardEvent(type: SurveyType) {}
}
