/*
 * Decides which advisor screen or dialog to show, and extends the experts access period. The
 * access method reads the first account the repository emits and checks for an expired end date
 * first. It then branches on whether isBlitzYourQuitUser flags the account, or otherwise on the
 * experts mode of the account status. The activatePlan method computes a new end date in seconds
 * and hands it to AccountStatusManager.
 */
package com.garmerio.smokefree.support

import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.model.ExpertsMode
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.survey.interfaces.StopSmokingPlanInteractorInterface
import com.garmerio.smokefree.tools.extensions.date.getSeconds
import com.garmerio.smokefree.tools.extensions.date.toDateTime

import kotlinx.coroutines.flow.firstOrNull

import org.joda.time.DateTime

import kotlin.math.max

class AdvisorsInteractor(
    private val repositoryAccount: RepositoryAccount,
    private val planInteractor: StopSmokingPlanInteractorInterface,
    private val statusManager: AccountStatusManager,
    private val featuresAccessManager: FeatureAccessManager
) {
    /**
     * For isBlitzYourQuitUser accounts, access depends on a stored plan survey rather than on
     * experts mode, and a missing or empty chat name asks for a nickname first.
     */
    private suspend fun getActionForByQUsers(account: AccountEntity, freshchatName: String?) = when {
        planInteractor.hasExistingPlanSurvey() -> {
            if (freshchatName.isNullOrEmpty())
                AdvisorsAccess.DisplayNickName(account)
            else
                AdvisorsAccess
                    .GrantAccess(account)
        }
        else -> AdvisorsAccess.DisplayPlanDialog
    }

    /**
     * Unlocked mode grants access or asks for a nickname by the same chat-name rule, Display shows
     * the experts screen, and every other mode yields NotApplicable.
     */
    private fun mapExpertsModeToAccess(account: AccountEntity): AdvisorsAccess {
        val expertsMode = featuresAccessManager.expertsMode(account.status)
        val freshchatName = account.preferences.chatName
        return when(expertsMode) {
            ExpertsMode.Unlocked -> {
                if (freshchatName.isNullOrEmpty())
                    AdvisorsAccess.DisplayNickName(account)
                else AdvisorsAccess.GrantAccess(account)
            }
            ExpertsMode.Display -> AdvisorsAccess.DisplayExpertsScreen
            else -> AdvisorsAccess.NotApplicable
        }
    }

    /**
     * @return an instance of [AdvisorsAccess] defining the action to be performed when launching the advisors feature.
     */
    suspend fun access(): AdvisorsAccess {
        // Only the first value of the account flow is used, and a flow that ends without emitting
        // gives DisplayError.
        val account = repositoryAccount.getAccount().firstOrNull()
            ?: return AdvisorsAccess.DisplayError

        val freshchatName = account.preferences.chatName
        val hasClinics = account.status.hasClinics
        val expertsEndDate = account.status.expertsEndDate?.toDateTime()
        // This check runs before any mode branching, so an end date in the past without clinics
        // shows the experts screen even for isBlitzYourQuitUser accounts.
        if (expertsEndDate != null && expertsEndDate.isBeforeNow && !hasClinics) {
            // Users who used to have access but their end date expired
            return AdvisorsAccess.DisplayExpertsScreen
        } else {
            return when {
                featuresAccessManager.isBlitzYourQuitUser(account) -> getActionForByQUsers(account, freshchatName)
                else -> mapExpertsModeToAccess(account)
            }
        }
    }

    /**
     * Activates quit plan for the account.
     * @param account the [AccountEntity] instance of the user
     * @param currentDate the current date represented by a [DateTime] object
     */
    suspend fun activatePlan(account: AccountEntity?, currentDate: DateTime) {
        val currentExpertEndDate = account?.status?.expertsEndDate?.seconds ?: 0L
        val dateBasedOnCurrentDate = currentDate.plusDays(PLAN_DURATION).getSeconds()
        // The later date wins, so activation never shortens access: an end date 60 days ahead
        // stays, while one 10 days ahead becomes today plus 40 days. A null account or end date
        // counts as 0.
        val updatedEndDate = max(currentExpertEndDate, dateBasedOnCurrentDate)
        statusManager.activatePlan(updatedEndDate)
    }

    companion object {
        const val PLAN_DURATION = 40
    }
}
