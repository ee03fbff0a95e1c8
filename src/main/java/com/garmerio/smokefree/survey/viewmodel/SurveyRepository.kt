/*
 * Stores and looks up monthly surveys for the current account in the Firestore "surveys"
 * collection, and hands plan and analytics work to interactors. Most entry points first check that
 * surveys are enabled, and return quietly with an empty result when they are off or no account id
 * is available. A partial survey is created only when existingSurveyId finds no document for that
 * month. saveSurvey either adds a new document or overwrites the one whose id it receives, then
 * marks that month completed.
 */
package com.garmerio.smokefree.survey.viewmodel

import com.google.firebase.firestore.FirebaseFirestore
import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.survey.analytics.SurveyAnalyticsTracker
import com.garmerio.smokefree.survey.interactor.StopSmokingPlanInteractor
import com.garmerio.smokefree.survey.interactor.SurveyInteractor
import com.garmerio.smokefree.survey.interfaces.SurveyProviderInterface
import com.garmerio.smokefree.survey.model.SurveyData
import com.garmerio.smokefree.survey.model.SurveyEntity
import com.garmerio.smokefree.survey.model.SurveyType
import com.garmerio.smokefree.survey.ui.model.Plan
import com.garmerio.smokefree.tools.await
import com.garmerio.smokefree.tools.custom.struct.Outcome
import kotlinx.coroutines.flow.firstOrNull
import org.joda.time.DateTime

class SurveyRepository(
    private val firestore: FirebaseFirestore,
    private val repositoryAccount: RepositoryAccount,
    private val quitRepository: QuitRepository,
    private val accountStatusManager: AccountStatusManager,
    private val featureAccessManager: FeatureAccessManager,
    private val surveyInteractor: SurveyInteractor,
    private val planInteractor: StopSmokingPlanInteractor,
    private val analyticsTracker: SurveyAnalyticsTracker
) : SurveyProviderInterface {

    override suspend fun createPartialSurvey(quitNumber: Int, month: Int) {
        if (!featureAccessManager.surveysEnabled()) {
            return
        }
        // Creation is skipped when this month already has a survey, so a second call for the same
        // month adds nothing.
        if (existingSurveyId(month) != null) return
        val currentUserId = repositoryAccount.getAccountId() ?: return
        // When the flow emits nothing, latestQuit is null and the survey is stored with a null
        // quitId.
        val latestQuit = quitRepository.getLatestQuit().firstOrNull()
        val surveyEntity =
            SurveyEntity(
                accountId = currentUserId,
                surveyMonth = month,
                version = 3,
                smokedSinceQuit = listOf(quitNumber),
                quitId = latestQuit?.documentId
            )
        // Firestore assigns the new document's id.
        firestore.collection(SURVEYS).add(surveyEntity)
    }

    override suspend fun existingSurveyId(month: Int): String? {
        if (!featureAccessManager.surveysEnabled()) {
            return null
        }
        val currentUserId = repositoryAccount.getAccountId() ?: return null
        // Matches on both account and month; if several documents match, the id of the first one
        // returned is used.
        return firestore.collection(SURVEYS)
            .whereEqualTo(ACCOUNT_ID, currentUserId)
            .whereEqualTo(MONTH, month)
            .await()
            .documents
            .firstOrNull()?.id
    }

    /**
     * A null status yields null without calling the interactor.
     */
    override suspend fun getSurveyData(dateTime: DateTime, status: StatusEntity?): SurveyData? =
        status?.let { surveyInteractor.getSurveyData(dateTime, it) }

    override fun logSurveyCompletedEvent() {
        if (featureAccessManager.surveysEnabled()) {
            analyticsTracker.logSurveyCompletedEvent()
        }
    }

    override fun logSurveyDashboardEvent(type: SurveyType) {
        if (featureAccessManager.surveysEnabled()) {
            analyticsTracker.logSurveyDashboardEvent(type)
        }
    }

    /**
     * When surveys are off, callers get Plan.NotAvailable and the interactor is not called.
     */
    override suspend fun planData(): Plan =
        if (featureAccessManager.surveysEnabled()) {
            planInteractor.planData()
        } else {
            Plan.NotAvailable
        }

    /**
     * Null entries are dropped first, so {"a" to 1, "b" to null} becomes {"a" to 1}, which lets
     * the cast to a map of non-null values hold.
     */
    override suspend fun savePlanSurvey(values: Map<String, Any?>): Outcome<Boolean> =
        planInteractor.savePlanSurvey(values.filterValues { it != null } as Map<String, Any>)

    override suspend fun saveSurvey(
        survey: SurveyEntity,
        surveyId: String?
    ) {
        if (!featureAccessManager.surveysEnabled()) {
            return
        }
        val currentUserId = repositoryAccount.getAccountId() ?: return
        // The stored survey always carries the current account id, replacing whatever accountId
        // the caller set.
        val surveyEntity = survey.copy(accountId = currentUserId)
        // A null id means no earlier document exists, so a new one is added; otherwise set
        // replaces the existing document's contents.
        if (surveyId == null) {
            firestore.collection(SURVEYS).add(surveyEntity)
        } else {
            firestore.collection(SURVEYS).document(surveyId).set(surveyEntity)
        }
        // Runs after the write is issued and uses the survey's own month.
        accountStatusManager.markSurveyAsCompleted(surveyEntity.surveyMonth)
    }

    /**
     * Runs the same query as existingSurveyId but reports only whether any match exists; it is
     * false when surveys are disabled or there is no account id.
     */
    override suspend fun surveyExistsFor(month: Int): Boolean {
        if (!featureAccessManager.surveysEnabled()) {
            return false
        }
        val currentUserId = repositoryAccount.getAccountId() ?: return false
        return firestore.collection(SURVEYS)
            .whereEqualTo(ACCOUNT_ID, currentUserId)
            .whereEqualTo(MONTH, month)
            .await()
            .documents.isNotEmpty()
    }

    /**
     * Field and collection names shared by every query and write above.
     */
    companion object {
        private const val ACCOUNT_ID = "account_id"
        private const val MONTH = "month"
        private const val SURVEYS = "surveys"
    }
}
