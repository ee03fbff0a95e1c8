/*
 * Gives the survey screens one place to reach certificate links, follow-up survey config, plan
 * data and survey data, handing each call to the interactor, the survey provider or the remote
 * config manager. Writes run in viewModelScope on the injected dispatcher, so they are cancelled
 * when the view model is cleared. Saving a survey first looks up that month's existing document
 * id, then writes, cancels the month's reminder work and logs completion, in that order.
 */
package com.garmerio.smokefree.survey.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager

import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.survey.interfaces.CertificateInteractorInterface
import com.garmerio.smokefree.survey.interfaces.SurveyProviderInterface
import com.garmerio.smokefree.survey.model.SurveyEntity
import com.garmerio.smokefree.tools.custom.struct.Outcome

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.DateTime

class SurveyViewModel(
    private val interactor: CertificateInteractorInterface,
    private val surveyRepositoryInterface: SurveyProviderInterface,
    private val workManager: WorkManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    suspend fun certificateDownloadLink(month: Int) = interactor.certificateDownloadLink(month)

    fun getFollowUpConfig(month: Int) = remoteConfigManager.getFollowUpSurveyConfigFor(month)

    suspend fun getPlanData() = surveyRepositoryInterface.planData()

    /** True while a survey is due for this quit date and status. */
    suspend fun shouldCompleteQuestionnaire(quitDate: DateTime, status: StatusEntity) = getSurveyData(quitDate, status) != null

    /**
     * With a null surveyDate the provider is not queried and the result is null, which
     * shouldCompleteQuestionnaire reads as no survey being due.
     */
    suspend fun getSurveyData(
        surveyDate: DateTime?,
        askHealthCondition: StatusEntity?
    ) =
        surveyDate?.let { surveyRepositoryInterface.getSurveyData(it, askHealthCondition) }

    fun saveSurvey(month: Int, surveyEntity: SurveyEntity) {
        viewModelScope.launch(dispatcher) {
            // A found id is passed so the write targets this month's existing document; otherwise
            // null is passed.
            val surveyDocumentId = surveyRepositoryInterface.existingSurveyId(month)
            when {
                surveyDocumentId != null -> surveyRepositoryInterface.saveSurvey(
                    surveyEntity,
                    surveyDocumentId
                )
                else -> surveyRepositoryInterface.saveSurvey(surveyEntity, null)
            }
            // For month 3 the unique work name is "survey_reminder_worker_3"; it must match the
            // name the reminder was enqueued under, or cancelUniqueWork has no effect.
            val surveyTager = "survey_reminder_worker_$month"
            workManager.cancelUniqueWork(surveyTager)
            surveyRepositoryInterface.logSurveyCompletedEvent()
        }
    }

    fun submitPlanQuestions(
        answers: Map<String, Any>,
        doOnFinish: () -> Unit,
        doOnError: (Int) -> Unit
    ) {
        viewModelScope.launch(dispatcher) {
            // The save runs on the injected dispatcher, so each callback is launched on
            // Dispatchers.Main; on Error, the result's messageId goes to doOnError.
            when (val result = surveyRepositoryInterface.savePlanSurvey(answers)) {
                is Outcome.Success ->
                    viewModelScope.launch(Dispatchers.Main) {
                        doOnFinish.invoke()
                    }
                is Outcome.Error ->
                    viewModelScope.launch(Dispatchers.Main) {
                        doOnError(result.messageId)
                    }
            }
        }
    }

    fun wheelOfFortuneLink(accountEntity: AccountEntity, link: String?) = interactor.wheelOfFortuneLink(accountEntity, link)
}
