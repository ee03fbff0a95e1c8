/*
 * Backs the dashboard screen. It mirrors the shared account-and-quits stream into a read-only
 * StateFlow, builds and caches a DashboardAccountStatus from account, quit and status entities,
 * and serves cards, remote-config values, voucher links and deeplink flags kept in shared
 * preferences. The cached status is shared state: fetchVoucherLink, hasSignedUpForCertificates,
 * dailyMotivationLink and shouldDisplayMission read it, so they return fallback results until
 * setDashboardAccountStatus has succeeded. setupSources starts the background refreshes.
 */
package com.garmerio.smokefree.dashboard.viewmodel

import androidx.lifecycle.viewModelScope

import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.model.CurrentUserAccount
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.clinics.model.BusinessHoursManager
import com.garmerio.smokefree.clinics.repository.ClinicScheduleRepository
import com.garmerio.smokefree.clinics.ui.model.NearestExpertSession
import com.garmerio.smokefree.dashboard.interactor.VoucherLinkInteractorInterface
import com.garmerio.smokefree.dashboard.model.DashboardAccountStatus
import com.garmerio.smokefree.dashboard.model.DashboardPreferences
import com.garmerio.smokefree.dashboard.model.DashboardPregnancyData
import com.garmerio.smokefree.dashboard.model.ReferralInfoConfig
import com.garmerio.smokefree.dashboard.model.VoucherLinkResult
import com.garmerio.smokefree.dashboard.repository.DashboardInfoRepository
import com.garmerio.smokefree.dashboard.ui.cards.DashboardCardConfig
import com.garmerio.smokefree.dashboard.ui.cards.DashboardDataCardHolder
import com.garmerio.smokefree.data.PrescriptionLinkTracker
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.GlobalPreferencesRepository
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.diga.DailyMotivationManager
import com.garmerio.smokefree.missions.ui.MissionDashboardData
import com.garmerio.smokefree.notifications.PushInteractor
import com.garmerio.smokefree.onboarding.model.OnboardingInvite
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.repository.data.holder.QuitsAccountDataHolder
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.survey.interactor.SurveyInteractor
import com.garmerio.smokefree.survey.model.SurveyData
import com.garmerio.smokefree.tools.AppLinkProvider
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.links.ExternalLink
import com.garmerio.smokefree.tools.utils.LocaleUtils
import com.garmerio.smokefree.wall.ui.WallItem

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull

import org.joda.time.DateTime

class DashboardViewModel(
    private val globalPreferencesRepository: GlobalPreferencesRepository,
    private val sharedPreferences: RepositorySharedPreferences,
    private val surveyInteractor: SurveyInteractor,
    private val scheduleRepository: ClinicScheduleRepository,
    private val businessHoursManager: BusinessHoursManager,
    private val featuresAccessManager: FeatureAccessManager,
    private val preferences: DashboardPreferences,
    private val repository: DashboardInfoRepository,
    private val remoteConfig: RemoteConfigManager,
    private val cardConfig: DashboardCardConfig,
    private val appLinkProvider: AppLinkProvider,
    private val voucherInteractor: VoucherLinkInteractorInterface,
    val pushInteractor: PushInteractor,
    sharedDataRepository: SharedDataRepository,
    dispatcher: CoroutineDispatcher,
) : NewAbstractViewModel(sharedDataRepository, dispatcher) {
    /**
     * Holds the last status built by setDashboardAccountStatus and stays null until then. An early
     * null return from that method leaves the previous value in place.
     */
    var dashboardAccountStatus: DashboardAccountStatus? = null

    /**
     * Written only by the collector in init. Screens observe the read-only dashboardData view of
     * it.
     */
    private val _dashboardData = MutableStateFlow<QuitsAccountDataHolder?>(null)
    val dashboardData: StateFlow<QuitsAccountDataHolder?> = _dashboardData

    init {
        // Runs in viewModelScope, so collection stops when the view model is cleared.
        // collectLatest means each emission simply replaces the current holder.
        viewModelScope.launch {
            sharedDataRepository.accountAndQuits().collectLatest {
                _dashboardData.value = it
            }
        }
    }

    /**
     * Returns null, without touching the cached status, when the account has no documentId.
     * Otherwise it turns nullable flags into booleans with == true, so null counts as false. The
     * language falls back to the current locale. Survey data is derived from the quit start date
     * and status.
     */
    suspend fun setDashboardAccountStatus(
        account: AccountEntity,
        quit: QuitEntity,
        status: StatusEntity,
        missionData: MissionDashboardData?,
    ): DashboardAccountStatus? {
        val startDate = quit.startDate.toDateTime()
        val id = account.documentId ?: return null
        val languageCode = account.preferences.languageCode ?: LocaleUtils.currentLanguage
        val surveyData = surveyInteractor.getSurveyData(startDate, status)
        return DashboardAccountStatus(
            currentUserAccount = CurrentUserAccount(
                accountId = id,
                languageCode = languageCode,
                nickname = account.preferences.chatName,
                isPro = account.status.isPro
            ),
            hasSignedUpForCertificates = account.preferences.areCertificateEmailsEnabled == true,
            surveyData = surveyData,
            shouldShowFollowUpSurvey = shouldShowFollowUpSurvey(account.groupId, surveyData),
            currentQuit = quit,
            voucherCode = account.status.voucherCode,
            didHaveStressLevels = account.status.didHaveStressLevels == true,
            stressLevelsNotificationEnabled = account.preferences.stressLevelsRemindersEnabled,
            hidePrivacyClinicWarning = account.preferences.hideClinicPrivacyWarning == true,
            missionDashboardData = missionData,
            pregnancyData = DashboardPregnancyData(
                didHaveKita = account.status.didHaveKita == true,
                shouldChangeQuitDate = account.status.shouldChangeQuitDate == true,
                isPregnancyTrial = account.status.isPregnancyTrial()
            ),
            shouldSeePurchase = status.shouldSeePurchase == true,
            subscriptionStatus = account.status.subscription,
        ).also {
            // Caching here lets the parameterless methods below answer without being handed the
            // entities again.
            dashboardAccountStatus = it
        }
    }

    /**
     * All three conditions must hold. For example, with survey data present and surveys enabled, a
     * groupId of "  " still gives false because it is blank.
     */
    private fun shouldShowFollowUpSurvey(groupId: String?, surveyData: SurveyData?): Boolean {
        return surveyData != null && featuresAccessManager.surveysEnabled() && !groupId.isNullOrBlank()
    }

    private fun startQuitForGoodFlow() {
        // This is a fire-and-forget eligibility check on the IO dispatcher. Its result is
        // discarded, and any exception is swallowed so a failure cannot cancel the scope or crash.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                repository.checkEligibility()
            } catch (_: Exception) {
            }
        }
    }

    private fun updateUserProperties() {
        viewModelScope.launch(Dispatchers.IO) {
            globalPreferencesRepository.updateUserProperties()
        }
    }

    fun expertQuickActions(): List<String> = remoteConfig.getExpertsQuickActions()

    /**
     * Gives the same link_retrieval_failed error when no status is cached, when it has no voucher
     * code, or when the interactor fails. Only the last case carries the underlying error.
     */
    suspend fun fetchVoucherLink(): Outcome<String> {
        val voucherCode = dashboardAccountStatus?.voucherCode ?: return Outcome.Error(R.string.link_retrieval_failed)

        return when (val result = voucherInteractor.getVoucherUrl(voucherCode)) {
            is VoucherLinkResult.WithLink -> Outcome.Success(result.link)
            is VoucherLinkResult.WithError -> Outcome.Error(R.string.link_retrieval_failed, result.error)
        }
    }

    suspend fun fetchWallOfFameSnippet(): List<WallItem> {
        return repository.fetchWallOfFameSnippet()
    }

    fun getCards(account: AccountEntity, quitDate: DateTime, displayInnerDragon: Boolean, displayMission: Boolean): List<String> {
        return cardConfig.getCards(
            DashboardDataCardHolder(
                account = account,
                quitDate = quitDate,
                displayInnerDragon = displayInnerDragon,
                displayMission = displayMission,
            )
        )
    }

    fun getClinicData(): NearestExpertSession = businessHoursManager.getNearestClinic(DateTime.now())

    fun getDomain(): String = appLinkProvider.domain()

    /**
     * Returns false before setDashboardAccountStatus has cached a status.
     */
    fun hasSignedUpForCertificates() = this.dashboardAccountStatus?.hasSignedUpForCertificates ?: false

    fun hideCard(cardName: String) = preferences.hideCard(cardName)

    /**
     * Only reads the flag. Unlike the openedFrom…Deeplink readers below, it never clears it.
     */
    fun isBYQDeeplink(): Boolean = sharedPreferences._prefs.getBoolean("deeplink_byq", false)

    /**
     * Uses only the first account the repository emits. The push token is registered on IO only
     * when the account is on an active trial and the caller asks for it.
     */
    suspend fun isEligibleForEmaPrompt(registerToken: Boolean): Boolean {
        val account = sharedDataRepository.getAccount().firstOrNull()
        val isOnBYQTrial = account?.isOnActiveJitaiTrial() == true
        if (isOnBYQTrial && registerToken) {
            withContext(Dispatchers.IO) {
                pushInteractor.registerPushToken()
            }
        }
        // Uses == false, so a null companion or check-in flag counts as not eligible, just like
        // true.
        return isOnBYQTrial && account?.preferences?.quitCompanion?.didCompleteFirstCheckIn == false
    }

    fun isLeaveReview(): Boolean {
        return sharedPreferences._prefs.getBoolean("review_panel_disabled", false)
    }

    fun isVapeOffer(url: String) = ExternalLink(url).let { link ->
        (link.deepLink ?: link.url).contains("vape_offer", true)
    }

    fun onBoardingInvite(): OnboardingInvite = remoteConfig.getOnboardingInvite()

    fun dailyMotivationSignPost() = remoteConfig.getDailyMotivationSignPost()

    /**
     * Builds a new manager on each call. The account id is null until a status has been cached.
     */
    fun dailyMotivationLink(location: String) = DailyMotivationManager(remoteConfig, sharedPreferences)
        .motivationLink(dashboardAccountStatus?.currentUserAccount?.accountId, location)

    /** The prescription link, tagged with the card it was opened from. */
    fun getUrlForTracking(location: String) = PrescriptionLinkTracker(remoteConfig, sharedPreferences).url(location)

    /**
     * This is a read-and-clear flag, so a deeplink is reported once: the first call returns true
     * and later calls return false until the flag is set again. The nova, nrt and support readers
     * below follow the same pattern with their own keys.
     */
    fun openedFromDragonDeeplink(): Boolean {
        val openedFromDeeplink = sharedPreferences._prefs.getBoolean("deeplink_dragon", false)
        sharedPreferences.save(key = "deeplink_dragon", false)
        return openedFromDeeplink
    }

    /**
     * Not cleared on read. The flag stays true until resetEmaDeepLink is called.
     */
    fun openedFromEmaDeepLink() = sharedPreferences._prefs.getBoolean("deeplink_ema", false)

    fun openedFromNovaDeeplink(): Boolean {
        val openedFromDeeplink = sharedPreferences._prefs.getBoolean("deeplink_nova", false)
        sharedPreferences.save(key = "deeplink_nova", false)
        return openedFromDeeplink
    }

    fun openedFromNrtDeeplink(): Boolean {
        val openedFromDeeplink = sharedPreferences._prefs.getBoolean("deeplink_nrt", false)
        sharedPreferences.save(key = "deeplink_nrt", false)
        return openedFromDeeplink
    }

    fun openedFromSupportDeeplink(): Boolean {
        val openedFromDeeplink = sharedPreferences._prefs.getBoolean("deeplink_support", false)
        sharedPreferences.save(key = "deeplink_support", false)
        return openedFromDeeplink
    }

    /**
     * Not cleared on read either. resetVapeDeepLink clears it.
     */
    fun openedFromVapeOfferDeepLink() = sharedPreferences._prefs.getBoolean("vape_offer", false)

    fun referralInfoConfig(): ReferralInfoConfig = remoteConfig.getReferralInfoConfig()

    fun resetEmaDeepLink() = sharedPreferences.save(key = "deeplink_ema", value = false)

    fun resetVapeDeepLink() = sharedPreferences.save(key = "vape_offer", value = false)

    /**
     * Writes the same key isLeaveReview reads, so passing true makes isLeaveReview return true.
     */
    fun setLeaveReview(leaveReview: Boolean) = sharedPreferences.save(key = "review_panel_disabled", value = leaveReview)

    /**
     * The user-property update and the eligibility check are launched asynchronously. The schedule
     * fetch is called directly, so none of the three waits for the others.
     */
    fun setupSources() {
        updateUserProperties()
        scheduleRepository.fetchAndStoreSchedule()
        startQuitForGoodFlow()
    }

    /**
     * True if any mission is complete or a mission exists for today. For example, with no
     * completed missions but a non-null missionForToday, the result is true. With no cached
     * status, the result is false.
     */
    fun shouldDisplayMission(): Boolean {
        val hasCompletedMissions = dashboardAccountStatus?.missionDashboardData?.missions?.any { it.isComplete } ?: false
        val hasMissionToday = dashboardAccountStatus?.missionDashboardData?.missionForToday != null
        return hasCompletedMissions || hasMissionToday
    }

    fun updateWidgetStore(quit: QuitEntity) {
        val startDate = quit.startDate.toDateTime()
        // Stores the quit start as epoch milliseconds under "widget_date". apply() writes
        // asynchronously, so a reader right afterwards may still see the old value on disk.
        sharedPreferences._prefs.edit().putLong("widget_date", startDate.millis).apply()
    }
}
