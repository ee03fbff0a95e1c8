/*
 * Reads and writes stop-smoking plan survey answers in the Firestore collection
 * "stop_plan_surveys", scoped to the current account id. planData and hasExistingPlanSurvey both
 * go through planSurveys, which loads every survey stored for the account and lets PlanInteractor
 * pick the recent one. planData then hands that survey, the account and the current time to
 * PlanInteractor to build the Plan. savePlanSurvey turns a raw answer map into an entity and adds
 * it as a new document.
 */
package com.garmerio.smokefree.survey.interactor

import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.survey.interfaces.StopSmokingPlanInteractorInterface
import com.garmerio.smokefree.survey.model.StopSmokingPlanEntity
import com.garmerio.smokefree.survey.plan.PlanInteractor
import com.garmerio.smokefree.survey.ui.model.Plan
import com.garmerio.smokefree.tools.await
import com.garmerio.smokefree.tools.custom.struct.Outcome
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class StopSmokingPlanInteractor(
    private val firestore: FirebaseFirestore,
    private val repositoryAccount: RepositoryAccount,
    private val planInteractor: PlanInteractor,
    private val dispatcher: CoroutineDispatcher
) : StopSmokingPlanInteractorInterface {

    private val gson: Gson = Gson()

    /**
     * Runs on the injected dispatcher; the account is the first emission of the account flow, or
     * null if that flow completes without emitting.
     */
    override suspend fun planData(): Plan = withContext(dispatcher) {
        val account = repositoryAccount.getAccount().firstOrNull()
        val planSurveys = planSurveys()
        val date = DateTime.now()
        planInteractor.getPlanData(account, planSurveys, date)
    }

    override suspend fun savePlanSurvey(answerMap: Map<String, Any>): Outcome<Boolean> =
        withContext(dispatcher) {
            val accountId = repositoryAccount.getAccountId()
            return@withContext try {
                val json = gson.toJson(answerMap)
                // Round-trips the map through JSON so Gson fills StopSmokingPlanEntity from keys
                // matching its serialized field names; keys with no matching field are dropped.
                val parsedPlan: StopSmokingPlanEntity = gson.fromJson(
                    json,
                    object : TypeToken<StopSmokingPlanEntity>() {}.type
                )
                // Overwrites any account id the answers carried with the current account's id.
                val entity = parsedPlan.copy(accountId = accountId)
                firestore.collection("stop_plan_surveys").add(entity).await()
                Outcome.Success(true)
            } catch (e: Exception) {
                e.printStackTrace()
                Outcome.Error(R.string.planning_saving_plan_failed)
            }
        }

    /**
     * Unlike the other two public methods, this one does not switch to the dispatcher.
     */
    override suspend fun hasExistingPlanSurvey(): Boolean {
        return planSurveys() != null
    }

    private suspend fun planSurveys(): StopSmokingPlanEntity? {
        val accountId = repositoryAccount.getAccountId()
        val list = firestore.collection("stop_plan_surveys").whereEqualTo("account_id", accountId).await()
            .map { it.toObject(StopSmokingPlanEntity::class.java) }
        return planInteractor.getRecentPlan(list)
    }
}
