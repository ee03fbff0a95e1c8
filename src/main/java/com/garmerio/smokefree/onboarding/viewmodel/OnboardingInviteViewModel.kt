/*
 * Decides whether the user is offered the onboarding invite and publishes the answer as LiveData,
 * which starts at Unknown. init checks the stored analytics consent flag. Without consent the
 * status becomes Ineligible. With consent, each account-and-quit emission sets up analytics
 * tracking, triggers the remote config fetch on the first pass only, and posts Invited when the
 * config holds an invite, otherwise Ineligible.
 */
package com.garmerio.smokefree.onboarding.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garmerio.smokefree.account.analytics.AccountAnalyticsTracker
import com.garmerio.smokefree.dashboard.viewmodel.NewAbstractViewModel
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.onboarding.model.OnboardingInviteStatus
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.repository.data.holder.QuitAccountDataHolder
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest

class OnboardingInviteViewModel(
    private val sharedPreferences: RepositorySharedPreferences,
    private val remoteConfig: RemoteConfigManager,
    private val accountAnalyticsTracker: AccountAnalyticsTracker,
    sharedDataRepository: SharedDataRepository,
    dispatcher: CoroutineDispatcher
) : NewAbstractViewModel(sharedDataRepository, dispatcher) {
    val onboardingInviteStatus =
        MutableLiveData<OnboardingInviteStatus>(OnboardingInviteStatus.Unknown)
    private var hasForceFetched = false

    private suspend fun fetchRowConfig(data: QuitAccountDataHolder) {
        accountAnalyticsTracker.init(data.accountEntity, data.quitInfo)

        // hasForceFetched makes sure the onboarding invite config is force-fetched only once.
        if (!hasForceFetched) {
            hasForceFetched = true
            remoteConfig.fetchAndActivateForOnboardingInvite()
        }

        val maybeOnboardingInvite = remoteConfig.onboardingInvite
        // postValue can be called from any thread; if several values are posted before the main
        // thread runs, observers see only the last one.
        maybeOnboardingInvite?.let {
            onboardingInviteStatus.postValue(OnboardingInviteStatus.Invited(it))
        } ?: run {
            onboardingInviteStatus.postValue(OnboardingInviteStatus.Ineligible)
        }
    }

    suspend fun init() {
        // A missing consent key counts as false, so the user is Ineligible.
        if (sharedPreferences._prefs.getBoolean("consent_analytics", false)) {
            // collectLatest cancels an unfinished fetchRowConfig when a newer emission arrives,
            // and init stays suspended while the flow stays open.
            sharedDataRepository.accountAndQuit()
                .collectLatest { fetchRowConfig(it) }
        } else {
            onboardingInviteStatus.postValue(OnboardingInviteStatus.Ineligible)
        }
    }
}
