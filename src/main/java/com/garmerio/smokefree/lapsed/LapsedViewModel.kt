/*
 * Reads the account once and reduces its status to the three flags of an ExpertsDataHolder, which
 * the lapsed screen uses to choose which cards to show.
 */
package com.garmerio.smokefree.lapsed

import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.utils.LocaleHelper

import kotlinx.coroutines.flow.firstOrNull

class LapsedViewModel(

    private val repositoryAccount: RepositoryAccount,
    private val localeHelper: LocaleHelper,
    analytics: AnalyticsProvider

) : FlutterViewModel(analytics) {

    suspend fun getExpertFields(): ExpertsDataHolder {
        // Only the first emitted value is used; with no account or no status, each flag below
        // falls back to its default.
        val account = repositoryAccount.getAccount().firstOrNull()
        val hasExperts = account?.status?.hasExperts ?: false
        val shouldAdvisorManageQuits = account?.status?.shouldAdvisorManageQuits ?: false
        val shouldChangeQuitDate = account?.status?.shouldChangeQuitDate ?: true
        return ExpertsDataHolder(
            hasExperts && localeHelper.hasEnglishInterface(),
            shouldAdvisorManageQuits,
            shouldChangeQuitDate
        )
    }
}
