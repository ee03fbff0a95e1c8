/*
 * Answers the FeatureAccessManager questions with mostly fixed values. Diga mode is on, and the
 * programme, card and user-type checks listed here return false. The clinics card and nickname
 * changes depend on the account's status, and mission animations depend on the device region. The
 * dependencies are private and nothing is cached, so each answer is recomputed per call.
 */
package com.garmerio.smokefree.account.user

import com.garmerio.smokefree.account.MembershipManager
import com.garmerio.smokefree.account.model.ExpertsMode
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.missions.model.MissionAnimationType
import com.garmerio.smokefree.tools.ContextHelper
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.garmerio.smokefree.tools.utils.RegionManager
import org.joda.time.DateTime

class DigaFeatureAccessManager(
    private val localeHelper: LocaleHelper,
    private val membershipManager: MembershipManager,
    private val contextHelper: ContextHelper
) : FeatureAccessManager {
    /**
     * True only when MembershipManager reports the account's status as pro.
     */
    override fun hasClinicsCardEnabled(account: AccountEntity) =
        membershipManager.isPro(account.status)

    override fun languageIsEnglish(): Boolean = localeHelper.hasEnglishInterface()
    /**
     * Both conditions are required: a pro status without a coach, or a coach without pro, gives
     * false.
     */
    override fun canChangeNickName(account: AccountEntity) =
        account.status.isPro() && account.status.hasCoach

    override fun expertsMode(status: StatusEntity) = ExpertsMode.Unavailable
    override fun digaModeEnabled(): Boolean = true
    override fun hasVapingEnabled(entity: AccountEntity?): Boolean = false
    /**
     * Delegates to digaModeEnabled, so the emergency menu follows that flag instead of holding a
     * separate constant.
     */
    override fun hasEmergencyMenuEnabled() = digaModeEnabled()
    override fun hasFacebookCardEnabled(account: AccountEntity) = false
    /**
     * Tokish is used for a device in the Germany region, and Classic for any other region.
     */
    override fun missionAnimations() =
        if (RegionManager.isGermany(contextHelper.context)) {
            MissionAnimationType.Tokish
        } else {
            MissionAnimationType.Classic
        }

    override fun hasExpertsCardEnabled(status: StatusEntity): Boolean = false
    override fun joinableEventsEnabled(): Boolean = false
    override fun isChampixUser(account: AccountEntity): Boolean = false
    override fun hasNRTPlanCardEnabled(entity: AccountEntity?) = false
    override fun isGmUser(entity: AccountEntity?): Boolean = false
    override fun qualifiesForChampix(account: AccountEntity, quitDate: DateTime): Boolean = false
    override fun isEligibleForQuitForGood(status: StatusEntity): Boolean = false
    override fun isBlitzYourQuitUser(accountEntity: AccountEntity): Boolean = false
    override fun surveysEnabled(): Boolean = false
}
