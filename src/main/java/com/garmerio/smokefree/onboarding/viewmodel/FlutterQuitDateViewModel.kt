/*
 * Connects the Flutter quit-date screen to native quit data. It answers the channel's context
 * request with the stored quit-date context, reports whether the account status leaves quit
 * management to an advisor, and saves a quit date passed in as a string.
 */
package com.garmerio.smokefree.onboarding.viewmodel

import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.onboarding.provider.ContextProvider
import com.garmerio.smokefree.survey.FollowUpSurveyHelper
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.flow.firstOrNull

class FlutterQuitDateViewModel(
    private val quitRepository: QuitRepository,
    private val repositoryAccount: RepositoryAccount,
    analytics: AnalyticsProvider,
    val followUpSurveyHelper: FollowUpSurveyHelper,
    val contextProvider: ContextProvider
) : FlutterViewModel(analytics) {

    override fun onGetContext(result: MethodChannel.Result) {
        // Flutter receives null when quitDateContext is null or holds no value.
        result.success(contextProvider.quitDateContext?.value)
    }

    suspend fun shouldAdvisorManageQuits(): Boolean {
        // Only the first account emission is read; a missing account, status or flag gives false.
        return repositoryAccount.getAccount().firstOrNull()?.status?.shouldAdvisorManageQuits == true
    }

    suspend fun submitQuitDate(quitDate: String) {
        // The date string is passed on unparsed, so its format is up to saveQuitWith.
        quitRepository.saveQuitWith(quitDate)
    }
}
