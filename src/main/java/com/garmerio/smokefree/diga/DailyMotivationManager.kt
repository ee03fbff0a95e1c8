/*
 * Decides whether the daily motivation feature is offered for an account and builds its web link.
 * Both depend on a sign-post object from remote config. The link also carries the account id and,
 * only with analytics consent, extra tracking parameters.
 */
package com.garmerio.smokefree.diga

import com.garmerio.smokefree.account.model.StudyState
import com.garmerio.smokefree.account.model.SubscriptionStatus
import com.garmerio.smokefree.account.model.fromGroupId
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager

class DailyMotivationManager(
    private val remoteConfig: RemoteConfigManager,
    private val sharedPreferences: RepositorySharedPreferences
) {

    /**
     * Because && binds tighter than ||, this is true when a sign post exists and the account
     * either has a non-trial Countdown or Expired subscription or is in the study's intervention
     * group.
     */
    fun isDailyMotivationShown(account: AccountEntity) =
        isNotTrialSubscription(account.status.subscription) && signPostAvailable() ||
            fromGroupId(account.groupId) is StudyState.Intervention && signPostAvailable()

    private fun signPostAvailable(): Boolean {
        return remoteConfig.getDailyMotivationSignPost() != null
    }

    /**
     * Any other subscription status, including an explicit Trial, returns false.
     */
    private fun isNotTrialSubscription(status: SubscriptionStatus): Boolean {
        return when (status) {
            is SubscriptionStatus.Countdown -> !status.isTrialSubscription
            is SubscriptionStatus.Expired -> !status.isTrialSubscription
            else -> false
        }
    }

    fun motivationLink(accountId: String?, location: String): String? {
        val link = remoteConfig.getDailyMotivationSignPost()?.websiteLink
        // With no link or no account id there is nothing to open, so null is returned; for
        // example, with consent and location home, the link gains account_id plus utm parameters
        // ending in utm_content=home.
        return if (link != null && accountId != null) {
            if (sharedPreferences.hasConsentToAnalytics) {
                "$link?account_id=$accountId&utm_source=android&utm_medium=app&utm_content=$location"
            } else {
                "$link?account_id=$accountId"
            }
        } else {
            null
        }
    }
}
