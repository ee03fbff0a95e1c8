/*
 * Answers Flutter channel queries for the support dashboard. Each query takes the first account
 * the repository emits and derives experts mode, nickname presence or the list of feature keys
 * from it. Each call reads the account again, and these methods keep no state between calls.
 */
package com.garmerio.smokefree.support.viewmodel

import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.model.ExpertsMode
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.community.viewmodel.FlutterViewModel
import com.garmerio.smokefree.onboarding.provider.ContextProvider
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull

class FlutterSupportDashboardViewModel(
    val repositoryAccount: RepositoryAccount,
    val dispatcher: CoroutineDispatcher,
    val featureAccessManager: FeatureAccessManager,
    analytics: AnalyticsProvider,
    val contextProvider: ContextProvider
) : FlutterViewModel(analytics) {

    /**
     * Falls back to Unavailable when the flow ends without an account or when the account has no
     * status.
     */
    suspend fun expertsMode(): ExpertsMode {
        return repositoryAccount.getAccount()
            .firstOrNull()
            ?.status
            ?.let { featureAccessManager.expertsMode(it) }
            ?: ExpertsMode.Unavailable
    }

    suspend fun userHasNickname(): Boolean {
        val nickname = repositoryAccount.getAccount().firstOrNull()?.preferences?.chatName
        return !nickname.isNullOrEmpty()
    }

    /**
     * Yields an empty list when no account or status is found. Otherwise the keys keep the order
     * from SupportFeature.fromStatus, for example ["community", "nrt"].
     */
    suspend fun getAvailableFeatures(): List<String> {
        return repositoryAccount.getAccount().firstOrNull()
            ?.status
            ?.let { SupportFeature.fromStatus(it) }
            .orEmpty()
            .map(SupportFeature::key)
    }

    /**
     * Sends null to Flutter when no quit date context is present.
     */
    override fun onGetContext(result: MethodChannel.Result) {
        result.success(contextProvider.quitDateContext?.value)
    }
}
