/*
 * Holds the survey dashboard screen's actions and passes each one to the survey repository, the
 * dashboard preferences or the account status manager. Writes that create a partial survey or mark
 * a survey as seen run as fire-and-forget coroutines in viewModelScope on the injected dispatcher.
 * Reads are suspend functions that the caller awaits. Hiding a survey runs synchronously on the
 * caller's thread.
 */
package com.garmerio.smokefree.dashboard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.dashboard.model.DashboardPreferences
import com.garmerio.smokefree.survey.interfaces.SurveyProviderInterface
import com.garmerio.smokefree.survey.model.SurveyData
import com.garmerio.smokefree.survey.ui.model.Plan

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class SurveyDashboardViewModel(
    val repository: SurveyProviderInterface,
    private val preferences: DashboardPreferences,
    private val accountStatusManager: AccountStatusManager,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    fun createPartialSurvey(surveyData: SurveyData, smokingStatus: Int) {
        viewModelScope.launch(context = dispatcher) {
            // Any negative status, such as -1, skips both the survey creation and the analytics
            // event.
            if (smokingStatus > -1) {
                repository.createPartialSurvey(smokingStatus, surveyData.month)
                // The event is logged only after createPartialSurvey returns, so it is not logged
                // if that call throws.
                repository.logSurveyDashboardEvent(surveyData.type)
            }
        }
    }

    suspend fun getLatestPlanData(): Plan {
        return repository.planData()
    }

    fun hideSurvey(surveyType: Int) {
        preferences.hideSurvey(surveyType)
    }

    suspend fun surveyExistFor(surveyType: Int) : Boolean {
        return repository.surveyExistsFor(surveyType)
    }

    /**
     * No result is returned, so callers cannot tell when the save has finished.
     */
    fun saveSurveySeen(surveyType: Int) {
        viewModelScope.launch(context = dispatcher) {
            accountStatusManager.saveSurveySeen(surveyType)
        }
    }
}
