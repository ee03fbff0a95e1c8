/*
 * Picks the startup screen by turning account, quit, remote-config and stored preference data into
 * one of the integer state codes, and also exposes a survey helper and a link flag. appState is
 * the entry point: it checks for a forced update and the DiGA mode flag, clears the trial
 * preferences, signals backup, then branches on stored auth and link flags into
 * shouldDisplayOldFlow or shouldDisplayFlutterLanding. Both routines send a set-up account to
 * setupRowAppStateAfterAccountIsSetup, which reads the latest quit and account once, records a
 * session, may activate community, sets the context, then returns the first matching state.
 * Because every decision reads the same preference store, the order of the when branches decides
 * which screen wins.
 */
package com.garmerio.smokefree.ui.main.view.model

import android.app.backup.BackupManager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.ema.EmaInteractor
import com.garmerio.smokefree.onboarding.provider.ContextProvider
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.survey.interfaces.SurveyProviderInterface
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.trial.TrialPreferencesManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class SetupViewModel(
    private val sharedPreferences: RepositorySharedPreferences,
    private val statusManager: AccountStatusManager,
    private val surveyRepositoryInterface: SurveyProviderInterface,
    private val quitRepository: QuitRepository,
    private val accountRepository: RepositoryAccount,
    private val featureAccessManager: FeatureAccessManager,
    private val remoteConfig: RemoteConfigManager,
    private val trialPreferencesManager: TrialPreferencesManager,
    private val dispatcher: CoroutineDispatcher,
    private val emaInteractor: EmaInteractor,
    private val contextProvider: ContextProvider,
) : ViewModel() {

    /**
     * Screen codes returned by appState and its helper routines; the numbers have gaps between
     * them.
     */
    companion object {
        const val STATE_QUIT_DATA_SET = 0
        const val STATE_SET_QUIT = 3
        const val STATE_ONBOARDING_AUTH = 4
        const val STATE_ONBOARDING_UPSELL = 6
        const val STATE_FORCE_UPDATE = 7
        const val STATE_ONBOARDING_INVITE = 8
        const val STATE_ONBOARDING_BADGE = 19
        const val STATE_FLUTTER_QUIT = 27
        const val STATE_LANDING = 30
        const val STATE_EMAIL_SIGN_IN = 31
        const val STATE_CONSENT_ROW = 32
        const val STATE_ACCOUNT_CREATED = 33
        const val STATE_INVALID = 34
        const val STATE_PERMISSIONS = 35
        const val STATE_END_OF_TRIAL = 36
    }

    /**
     * A missing "is_eligible_for_upsell" entry counts as eligible, so only billing disruption, a
     * stored false or pro status blocks purchases.
     */
    private fun eligibleForPurchases(isPro: Boolean): Boolean {
        return !remoteConfig.isBillingDisrupted() &&
                sharedPreferences._prefs.getBoolean("is_eligible_for_upsell", true) && !isPro
    }

    /**
     * A null account records nothing.
     */
    private suspend fun logNewSession(account: AccountEntity?) {
        account?.let {
            // A new session starts when the last open was more than 30 minutes ago (or unknown)
            val elapsedSinceLastVisit = it.status.lastOpenedDate?.toDateTime()
                ?.plusMinutes(30)?.isBeforeNow ?: true
            // Opened 10 minutes ago: plus 30 lands in the future, so isBeforeNow is false and the
            // count stays; opened 45 minutes ago or never, the count goes up by one.
            val totalSessions = if (elapsedSinceLastVisit) it.status.totalSessions + 1
            else it.status.totalSessions
            statusManager.saveNewOpen(it, totalSessions)
        }
    }

    private suspend fun setupRowAppStateAfterAccountIsSetup(): Int {
        val preferredQuit = quitRepository.getLatestQuit().firstOrNull()
        val account = accountRepository.getAccount().firstOrNull()
        val status = account?.status
        // With no account or status, the user is treated as needing to see the purchase screen.
        val shouldSeePurchase = status?.shouldSeePurchase ?: true

        // Session logging and community activation run on every call, before the screen is chosen,
        // even when the result is an early quit screen.
        logNewSession(account)

        toggleCommunityActivated(
            remoteConfig.isCommunityActivationEnabled() ?: false,
            status?.hasCommunity ?: false
        )

        val hasQuitPrefSet = quitRepository.hasQuitPrefSet()
        val isImportedUser = account?.status?.isPro ?: false
        // A missing account counts as having had the onboarding page, so the badge check can still
        // apply.
        val didHaveOnboardingPage = account?.status?.didHaveOnboardingPage ?: true
        contextProvider.setContextFor(account)

        // Branches are tested top to bottom and the first true one wins; a user with no quit
        // record who also came via a campaign link gets STATE_SET_QUIT, not STATE_ONBOARDING_AUTH.
        return when {
            // A quit preference without a quit record goes to the Flutter quit screen; with no
            // preference either, the plain set-quit screen is used.
            hasQuitPrefSet && preferredQuit == null -> STATE_FLUTTER_QUIT
            preferredQuit == null -> STATE_SET_QUIT

            shouldDisplayOnboardingInvite() -> STATE_ONBOARDING_INVITE

            sharedPreferences._prefs.getBoolean("has_entered_app_via_campaign_link", false) -> STATE_ONBOARDING_AUTH

            eligibleForPurchases(isImportedUser) && shouldSeePurchase -> STATE_ONBOARDING_UPSELL

            didHaveOnboardingPage &&
                    !sharedPreferences._prefs.getBoolean("has_seen_onboard_badge", false) -> STATE_ONBOARDING_BADGE

            !sharedPreferences._prefs.getBoolean("has_seen_permissions_screen", false) -> STATE_PERMISSIONS

            // A jitai trial whose end date has passed ends with its end-of-trial screen.
            status?.subscriptionName.equals("ucl_jitai_trial", true) && account?.isOnActiveJitaiTrial() == false -> STATE_END_OF_TRIAL

            else -> STATE_QUIT_DATA_SET
        }
    }

    /**
     * Without a set-up account, only terms consent matters: no stored consent gives the consent
     * screen, otherwise the landing screen.
     */
    private suspend fun shouldDisplayFlutterLanding(isAccountSetup: Boolean): Int {
        if (isAccountSetup) {
            return setupRowAppStateAfterAccountIsSetup()
        }
        return when {
            !sharedPreferences._prefs.getBoolean("consent_to_terms", false) -> return STATE_CONSENT_ROW
            else -> STATE_LANDING
        }
    }

    /**
     * Differs from shouldDisplayFlutterLanding only for accounts not yet set up, where a consented
     * campaign-link user goes to onboarding auth.
     */
    private suspend fun shouldDisplayOldFlow(isAccountSetup: Boolean): Int {
        if (isAccountSetup) {
            return setupRowAppStateAfterAccountIsSetup()
        }
        return when {
            !sharedPreferences._prefs.getBoolean("consent_to_terms", false) -> return STATE_CONSENT_ROW
            sharedPreferences._prefs.getBoolean("has_entered_app_via_campaign_link", false) -> return STATE_ONBOARDING_AUTH
            else -> return STATE_LANDING
        }
    }
    private fun shouldDisplayOnboardingInvite(): Boolean {
        val invite = remoteConfig.getOnboardingInvite()
        val location = invite?.location
        // A null invite counts as included and, with a null location, as not excluded; location
        // "onboarding,dashboard" passes inclusion but fails exclusion, so no invite is shown.
        val includesLocation = invite == null || location != null && location.contains("onboarding")
        val excludesLocation = location == null || !location.contains("dashboard")

        return includesLocation && excludesLocation
                && !sharedPreferences._prefs.getBoolean("has_seen_onboard_invite", false)
    }

    private suspend fun toggleCommunityActivated(
        hasFeature: Boolean,
        hasEnabled: Boolean
    ) {
        // Only turns community on when the feature is enabled and the status lacks it; it never
        // turns it off.
        if (hasFeature && !hasEnabled) {
            statusManager.activateCommunity(true)
        }
    }

    suspend fun appState(): Int {
        return when {
            // A required update outranks every other state, including DiGA mode.
            remoteConfig.isUpdateRequired() -> STATE_FORCE_UPDATE
            else -> {
                val isDigaMode = featureAccessManager.digaModeEnabled()
                val isAccountSetup = accountRepository.isAccountSetup()
                if (isDigaMode) return STATE_INVALID
                // Runs on each call that passes the update and DiGA checks: commit writes the
                // cleared trial preferences synchronously, and dataChanged then flags the app's
                // data for backup.
                trialPreferencesManager.context.getSharedPreferences("smokefreetrialprefs", 0).edit().clear().commit()
                BackupManager.dataChanged("com.garmerio.smokefree")
                when {
                    // An email sign-in resumes only when both stored strings are non-empty.
                    !sharedPreferences.getString("start_email_auth").isNullOrEmpty() &&
                            !sharedPreferences.getString("auth_email").isNullOrEmpty() -> STATE_EMAIL_SIGN_IN

                    sharedPreferences._prefs.getBoolean("account_created", false) -> STATE_ACCOUNT_CREATED

                    // Either link flag picks the old flow, whose result differs from the landing
                    // flow only for accounts not yet set up.
                    sharedPreferences._prefs.getBoolean("has_entered_app_via_campaign_link", false) ||
                            sharedPreferences._prefs.getBoolean("has_entered_app_via_link", false) -> shouldDisplayOldFlow(isAccountSetup)

                    else -> shouldDisplayFlutterLanding(isAccountSetup)
                }
            }
        }
    }


    fun createSurvey(smokingStatus: Int, month: Int) {
        viewModelScope.launch(dispatcher) {
            // A negative smoking status skips the survey; the work runs on the injected dispatcher
            // and is cancelled with viewModelScope.
            if (smokingStatus > -1)
                surveyRepositoryInterface.createPartialSurvey(smokingStatus, month)
        }
    }

    /**
     * Read fresh on each access; true only for a campaign-link entry while DiGA mode is off.
     */
    val isFromCodeSignUpLink: Boolean
        get() = sharedPreferences._prefs.getBoolean("has_entered_app_via_campaign_link", false) &&
                !featureAccessManager.digaModeEnabled()
}
