/*
 * Builds the ordered list of dashboard card names for one account. getCards starts from the
 * account's saved card order, or the default list, and removes fixed entries the account should
 * not see. It then gathers dynamic cards, each tagged with a section number, from feature access,
 * remote config, survey and dismissal state, and DashboardCardSorter merges the two lists. Slot
 * one holds at most one card, chosen by slotOneCard and, when no survey applies, by the priority
 * chain in nonSurveyCards. Most cards are suppressed once their name, or their name with a config
 * id appended, is recorded as dismissed in DashboardPreferences.
 */
package com.garmerio.smokefree.dashboard.ui.cards

import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.dashboard.model.DashboardPreferences
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.pro.interactor.UpgradeOfferInteractor
import com.garmerio.smokefree.repository.dashboard.DashboardConfigModule
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.survey.interactor.SurveyInteractor
import com.garmerio.smokefree.tools.ContextHelper
import com.garmerio.smokefree.tools.date.DateTimeProvider
import com.garmerio.smokefree.tools.utils.RegionManager
import org.joda.time.DateTime

class DashboardCardConfigDefault(
    private val preferences: DashboardPreferences,
    private val sharedPreferences: RepositorySharedPreferences,
    private val featuresAccessManager: FeatureAccessManager,
    private val remoteConfig: RemoteConfigManager,
    private val repositoryAccount: RepositoryAccount,
    private val cardSorter: DashboardCardSorter,
    private val surveyInteractor: SurveyInteractor,
    private val dateTimeProvider: DateTimeProvider,
    private val contextHelper: ContextHelper,
    private val upgradeOfferInteractor: UpgradeOfferInteractor
) : DashboardCardConfig {

    /**
     * Dynamic sections count from 1 and point to positions in the trimmed fixed list, so removing
     * a fixed entry below changes which fixed card a dynamic card follows; with fixed [a,
     * todays_mission, b] and todays_mission removed, a section 2 card lands after b.
     */
    override fun getCards(data: DashboardDataCardHolder): List<String> {
        val status = data.account.status
        val isPro = status.isPro
        val quitDate = data.quitDate
        // Missions stay on unless the status explicitly says false; a null didHaveMissions leaves
        // the caller's flag in charge.
        val displayMission = data.displayMission && status.didHaveMissions != false
        // Copied into a mutable list so entries can be removed without changing the account's
        // stored config.
        val dashboardConfig = data.account.preferences.dashboardConfig?.toMutableList() ?: DashboardConfigModule.INSTANCE.defaultConfigList().toMutableList()

        // These flags are true only on an explicit false, so a null status field keeps the
        // matching section.
        val didNotHaveWallOfFame = status.didHaveWallOfFame == false
        val didNotHaveDashboardProgress = status.didHaveDashboardProgress == false
        val didNotHaveMotivationSection = status.didHaveMotivation == false

        val dynamicCards = mutableListOf<DashboardCard>()

        // At most one card occupies section 1; null means slot one was dismissed today or nothing
        // qualified.
        slotOneCard(data.quitDate, data.account)?.let { dynamicCards.add(DashboardCard(it, 1)) }

        if (displayFocusGroupCard()) dynamicCards.add(DashboardCard("referral_info", 2))

        if (displayCommunityCard(data.account)) dynamicCards.add(DashboardCard("community", 2))
        if (displayClinicCard(data.account)) dynamicCards.add(DashboardCard("clinic", 2))
        // The pro card is offered only to non-pro users, and only while billing is not flagged as
        // disrupted.
        if (!isPro && !remoteConfig.isBillingDisrupted) dynamicCards.add(DashboardCard("pro", 3))
        if (displayReferralCard(data.account)) dynamicCards.add(DashboardCard("recommendation", 3))

        if (displayFacebookCard(data.account)) dynamicCards.add(DashboardCard("join_facebook", 3))

        if (!didNotHaveWallOfFame && surveysAreEnabled(status) && !userHasDismissed("wall_of_fame")) {
            dynamicCards.add(DashboardCard("wall_of_fame", 3))
        }

        if (displayLinkToAccountCard()) dynamicCards.add(DashboardCard("link_account", 3))

        if (shouldDisplayReviewCard(status.totalSessions)) dynamicCards.add(DashboardCard("review", 3))

        if (featuresAccessManager.qualifiesForChampix(data.account, quitDate)) dynamicCards.add(DashboardCard("champix", 4))

        // Missions are dropped when hidden by the flag or when the quit date is still more than
        // seven days ahead.
        if (!displayMission || shouldRemoveMissionsCard(quitDate)) dashboardConfig.remove("todays_mission")

        if (!data.displayInnerDragon) dashboardConfig.remove("inner_dragon")

        if (didNotHaveDashboardProgress) dashboardConfig.remove("progress")
        if (didNotHaveMotivationSection) dashboardConfig.remove("motivation")

        return cardSorter.sortCards(dashboardConfig, dynamicCards)
    }

    /**
     * Slot one is eligible again only once its last dismissal falls before the start of today: a
     * dismissal at 09:00 yesterday qualifies, one at 00:05 today does not. An undismissed survey
     * for the month returned by SurveyInteractor wins; when there is none, or surveys are off,
     * nonSurveyCards decides.
     */
    fun slotOneCard(quitDate: DateTime, account: AccountEntity): String? {
        val slotOneLastDismissedTime = preferences.lastDismissedTimeForSlotOne
        val isEligibleForSlotOne = DateTime(slotOneLastDismissedTime).isBefore(dateTimeProvider.getTimeNow().withTimeAtStartOfDay())
        return if (isEligibleForSlotOne) {
            val status = account.status
            if (surveysAreEnabled(status)) {
                val surveyMonth = account.status.let { surveyInteractor.surveyMonth(quitDate, it) }
                if (surveyMonth != null) {
                    val dismissed = preferences.hasDismissedSurvey(surveyMonth)
                    if (dismissed) nonSurveyCards(account, quitDate) else "survey"
                } else nonSurveyCards(account, quitDate)
            } else nonSurveyCards(account, quitDate)
        } else null
    }

    /**
     * Conditions are checked top to bottom and the first match wins, so their order is the
     * priority; null is returned when none applies. Invite, event and offer dismissals are keyed
     * by their config ids, so a new id shows its card again.
     */
    private fun nonSurveyCards(account: AccountEntity, quitDate: DateTime): String? {
        val status = account.status
        val offer = upgradeOfferInteractor.offerDetailsInApp()
        val eventConfig = remoteConfig.getEvent()
        val onboardingInviteConfig = remoteConfig.getOnboardingInvite()
        val didReceivePlanInvite = status.shouldSeePlanInvite == true
        val didRecommendNrt = status.didHaveNrtRecommender == true
        val shouldDisplay10thBirthdayCard = shouldDisplay10thBirthdayCard(quitDate)
        return when {
            shouldDisplay10thBirthdayCard -> "tenth_birthday"
            onboardingInviteConfig != null && !userHasDismissed("onboarding_imvite${onboardingInviteConfig.id}") -> "onboarding_imvite${onboardingInviteConfig.id}"
            !userHasDismissed("subscribe_email") && showShowSubcribeCard() -> "subscribe_email"
            !userHasDismissed("nrt_plan") && shouldShowNRTPlanCard(account) -> "nrt_plan"
            eventConfig != null && !userHasDismissed(eventConfig.id) -> "event"
            offer != null && !userHasDismissed(offer.identifier) && !status.isPro -> "upgrade_offer_display"
            didReceivePlanInvite && !userHasDismissed("stop_smoking_plan") && !remoteConfig.isBillingDisrupted -> "stop_smoking_plan"
            !userHasDismissed("quit_for_good_redeem") && featuresAccessManager.isEligibleForQuitForGood(status) -> "quit_for_good_redeem"
            !userHasDismissed("certificate_sign_up") && account.preferences.areCertificateEmailsEnabled == false -> "certificate_sign_up"
            else -> null
        }
    }

    private fun displayReferralCard(account: AccountEntity): Boolean {
        return featuresAccessManager.isGmUser(account)
    }

    private fun userHasDismissed(name: String) = preferences.hasDismissed(name)

    private fun surveysAreEnabled(status: StatusEntity) = status.shouldSeeSurveys == true

    /**
     * Needs more than 15 sessions, so the card first appears on the sixteenth, and it never shows
     * while the stored review_panel_disabled flag is set.
     */
    private fun shouldDisplayReviewCard(totalSessions: Int): Boolean {
        val isPanelDisabled = sharedPreferences._prefs.getBoolean("review_panel_disabled", false)
        return !isPanelDisabled && totalSessions > SESSIONS_FOR_SHOW_REVIEW
    }

    /**
     * Starts from the current moment and keeps its time of day; getDate(28, 4, 2012) gives 30
     * April 2012 at the present clock time, because two days are added.
     */
    private fun getDate(dayOfMonth: Int, monthOfYear: Int, year: Int): DateTime {
        return DateTime()
            .withDayOfMonth(dayOfMonth)
            .withMonthOfYear(monthOfYear)
            .withYear(year)
            .plusDays(2) }

    private fun shouldDisplay10thBirthdayCard(firstDay: DateTime): Boolean {
        return !userHasDismissed("tenth_birthday") && hasQuitDateWithinTenthBirthdayWindow(firstDay)
    }

    /**
     * True when the quit date is more than seven days ahead: a quit date ten days out, minus
     * seven, is still after now.
     */
    private fun shouldRemoveMissionsCard(quitDate: DateTime): Boolean {
        return quitDate.minusDays(DAYS_FOR_REMOVE_MISSIONS_CARD).isAfterNow
    }

    private fun shouldShowNRTPlanCard(account: AccountEntity): Boolean {
        val remoteDisplay = remoteConfig.getPlanInfoForNRT() != null
        // Either the feature flag or an explicit NRT recommender history enables the card, but
        // remote config must also supply NRT plan info.
        val hasNrtPlanEnabled = featuresAccessManager.hasNRTPlanCardEnabled(account) || account.status.didHaveNrtRecommender == true  
        return remoteDisplay && hasNrtPlanEnabled
    }

    private fun showShowSubcribeCard(): Boolean {
        return RegionManager.isGermany(contextHelper.context)
    }

    private fun displayClinicCard(account: AccountEntity): Boolean {
        return !userHasDismissed("clinic") && featuresAccessManager.hasClinicsCardEnabled(account) 
    }

    private fun displayCommunityCard(account: AccountEntity): Boolean {
        return !userHasDismissed("community") && featuresAccessManager.hasCommunityCardEnabled(account) 
    }

    private fun displayFacebookCard(account: AccountEntity): Boolean {
        return !account.status.hasCommunity &&
                !account.status.isPregnancyTrial() &&
                !userHasDismissed("join_facebook") &&
                featuresAccessManager.hasFacebookCardEnabled(account)
    }

    private fun displayFocusGroupCard(): Boolean {
        val referralInfoConfig = remoteConfig.referralInfoConfig
        return referralInfoConfig != null && !userHasDismissed("referral_info${referralInfoConfig.id}")
    }

    private fun displayLinkToAccountCard(): Boolean {
        return repositoryAccount.isUserAnonymous() && !userHasDismissed("link_account")
    }

    /**
     * Both bounds are exclusive; any exception while building the dates yields false instead of
     * propagating.
     */
    private fun hasQuitDateWithinTenthBirthdayWindow(firstDay: DateTime): Boolean {
        try {
            val startTime = getDate(28, 4, 2012)
            val endTime = getDate(28, 6, 2013)
            val isAfterStart = firstDay.isAfter(startTime)
            val isBeforeEnd = firstDay.isBefore(endTime)
            return isAfterStart && isBeforeEnd
        } catch (e: Exception) {
            return false
        }
    }

    companion object {
        private const val DAYS_FOR_REMOVE_MISSIONS_CARD = 7
        private const val SESSIONS_FOR_SHOW_REVIEW = 15
    }
}
