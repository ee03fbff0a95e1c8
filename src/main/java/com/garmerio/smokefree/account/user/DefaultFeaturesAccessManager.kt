/*
 * Decides which features, cards and modes the app offers the current user. It combines the
 * interface language from localeHelper, pro and purchase status from membershipManager, flags
 * stored in shared preferences, the device region from RegionManager, and fields of the account's
 * StatusEntity or group id. Most checks need an English interface. Several answers are fixed
 * constants whatever the input. Results read the live locale, clock and preferences, so they can
 * change between calls.
 */
package com.garmerio.smokefree.account.user

import com.garmerio.smokefree.account.MembershipManager
import com.garmerio.smokefree.account.model.ExpertsMode
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.missions.model.MissionAnimationType
import com.garmerio.smokefree.tools.ContextHelper
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.garmerio.smokefree.tools.utils.LocaleUtils
import com.garmerio.smokefree.tools.utils.RegionManager
import org.joda.time.DateTime

class DefaultFeaturesAccessManager(
    private val localeHelper: LocaleHelper,
    private val membershipManager: MembershipManager,
    private val sharedPrefs: RepositorySharedPreferences,
    private val contextHelper: ContextHelper
) : FeatureAccessManager {

    private fun hasPurchasedBefore(entity: StatusEntity): Boolean {
        return membershipManager.hasPurchasedBefore(entity)
    }

    // No end date means the subscription has no expiry
    private fun hasValidExpertsSubscription(entity: StatusEntity): Boolean {
        // isAfterNow is strict, so an end date equal to the current instant already counts as
        // expired.
        return entity.expertsEndDate
            ?.toDateTime()?.isAfterNow ?: true
    }

    /**
     * This shared gate needs an English interface plus pro status; the chat bot, clinics card and
     * experts card all build on it.
     */
    private fun isEligibleForHumanSupport(entity: StatusEntity): Boolean =
        languageIsEnglish() && membershipManager.isPro(entity)


    /**
     * This is true only when localeHelper reports a Russian interface; no other language enables
     * purchases here.
     */
    override fun arePurchasesEnabled(): Boolean = localeHelper.hasRussianInterface()

    /**
     * This needs pro status, an English interface and at least one of the coach, experts or
     * clinics flags.
     */
    override fun canChangeNickName(account: AccountEntity): Boolean =
        account.status.isPro && languageIsEnglish() &&
            (account.status.hasCoach || account.status.hasExperts || account.status.hasClinics)

    override fun digaModeEnabled(): Boolean {
        return false
    }

    /**
     * The result is Unavailable for a non-English interface or when hasExperts is false. A future
     * end date gives Unlocked and a past one gives Display. A null end date skips the let block
     * and falls to the elvis, giving Display, even though hasValidExpertsSubscription would count
     * it as valid.
     */
    override fun expertsMode(status: StatusEntity): ExpertsMode {
        return if (languageIsEnglish()) {
            if (!status.hasExperts) ExpertsMode.Unavailable
            else status.expertsEndDate?.let {
                if (hasValidExpertsSubscription(status))
                    ExpertsMode.Unlocked
                else ExpertsMode.Display
            } ?: ExpertsMode.Display
        } else ExpertsMode.Unavailable
    }

    /**
     * The coach flag alone is not enough; the user must also be eligible for human support.
     */
    override fun hasChatBotAccess(status: StatusEntity): Boolean =
        status.hasCoach && isEligibleForHumanSupport(status)

    override fun hasClinicsCardEnabled(account: AccountEntity): Boolean =
        account.status.let { isEligibleForHumanSupport(it) && it.hasClinics }

    override fun hasCommunityCardEnabled(account: AccountEntity): Boolean = languageIsEnglish() &&
        account.status.hasCommunity

    override fun hasEmergencyMenuEnabled(): Boolean = languageIsEnglish()

    /**
     * A missing experts end date passes the subscription check here, so the card shows for an
     * English-speaking pro user with hasExperts set.
     */
    override fun hasExpertsCardEnabled(status: StatusEntity): Boolean =
        isEligibleForHumanSupport(status) && status.hasExperts && hasValidExpertsSubscription(status)

    /**
     * The card shows for an English interface or a German region, and never for a champix group.
     */
    override fun hasFacebookCardEnabled(account: AccountEntity): Boolean =
        (languageIsEnglish() || RegionManager.isGermany(contextHelper.context)) && !isChampixUser(account)

    /**
     * The account is ignored; only the stored flag counts, and it defaults to false when absent.
     */
    override fun hasNRTPlanCardEnabled(account: AccountEntity?): Boolean =
        sharedPrefs._prefs.getBoolean("should_show_nrt_plan_card", false) == true

    override fun hasStressLevelsEnabled(account: AccountEntity): Boolean {
        return false
    }

    /**
     * Vaping is hidden when any one of these is German: the region, the app language, or the
     * account's language. A null account or null preferences yields null, which is not equal to
     * "de", so it passes that last check.
     */
    override fun hasVapingEnabled(account: AccountEntity?): Boolean {
        return !RegionManager.isGermany(contextHelper.context) &&
            LocaleUtils.currentLanguage != "de" && account?.preferences?.languageCode != "de"
    }

    override fun isBlitzYourQuitUser(accountEntity: AccountEntity): Boolean {
        // This is case-insensitive, so "Blitz_Your_Quit" matches; a null groupId gives false.
        return accountEntity.groupId.equals("blitz_your_quit", true)
    }

    override fun isChampixUser(account: AccountEntity): Boolean {
        // This is a case-insensitive prefix match, so "CHAMPIX_2" counts; a null groupId gives
        // false.
        return account.groupId?.startsWith("champix", true) ?: false
    }

    /**
     * Users who purchased before are excluded even when the preference flag is set.
     */
    override fun isEligibleForQuitForGood(status: StatusEntity): Boolean =
        !hasPurchasedBefore(status) && sharedPrefs._prefs.getBoolean("is_eligible_for_quit_for_good", false)

    /**
     * This is a case-sensitive substring match; a null account or groupId gives false.
     */
    override fun isGmUser(account: AccountEntity?): Boolean = account?.groupId?.contains("manchester-") ?: false

    override fun isNewAppInstalled(): Boolean = false

    override fun joinableEventsEnabled(): Boolean = false

    override fun languageIsEnglish(): Boolean = localeHelper.hasEnglishInterface()

    override fun missionAnimations(): MissionAnimationType = MissionAnimationType.Classic

    override fun qualifiesForChampix(account: AccountEntity, quitDate: DateTime): Boolean {
        // The window closes 84 days (12 weeks) after the quit date. For example, a quit date 80
        // days ago gives true and one 90 days ago gives false.
        return isChampixUser(account) && DateTime.now().isBefore(quitDate.plusDays(84))
    }

    override fun surveysEnabled(): Boolean = true

}
