/*
 * Reads the stop-smoking plan, checks for an existing plan survey and saves survey answers keyed
 * by string.
 */
package com.garmerio.smokefree.survey.interfaces

import com.garmerio.smokefree.survey.ui.model.Plan
import com.garmerio.smokefree.tools.custom.struct.Outcome

interface StopSmokingPlanInteractorInterface {
    suspend fun planData(): Plan

    suspend fun hasExistingPlanSurvey(): Boolean

    suspend fun savePlanSurvey(answers: Map<String, Any>): Outcome<Boolean>
}
