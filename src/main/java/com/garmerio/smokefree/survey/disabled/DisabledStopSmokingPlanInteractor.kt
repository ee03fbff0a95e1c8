/*
 * Supplies a stop-smoking-plan interactor that never has data. The plan is always NotAvailable, no
 * earlier survey is reported, and saving reports success without storing anything.
 */
package com.garmerio.smokefree.survey.disabled

import com.garmerio.smokefree.survey.interfaces.StopSmokingPlanInteractorInterface
import com.garmerio.smokefree.survey.ui.model.Plan
import com.garmerio.smokefree.tools.custom.struct.Outcome

/** Disabled implementation of the [StopSmokingPlanInteractorInterface]. */
internal class DisabledStopSmokingPlanInteractor : StopSmokingPlanInteractorInterface {
    override suspend fun planData(): Plan = Plan.NotAvailable

    override suspend fun hasExistingPlanSurvey(): Boolean = false

    /**
     * The results map is ignored, yet the call still returns Success(true).
     */
    override suspend fun savePlanSurvey(planSurveyResults: Map<String, Any>): Outcome<Boolean> =
        Outcome.Success(true)
}
