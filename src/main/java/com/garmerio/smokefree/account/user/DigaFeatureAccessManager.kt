/*
 * Answers the FeatureAccessManager questions for the Diga mode. Most features are switched off by
 * fixed false returns, and diga mode and the emergency menu are switched on. A few answers depend
 * on the account's pro status and coach flag, the interface language, the device region, or
 * whether a fixed package is installed. Every method reads its inputs fresh from the injected
 * helpers or the passed entity. No state is kept between calls, so the methods can be called in
 * any order.
 */
package com.garmerio.smokefree.account.user

import android.content.pm.PackageManager
import android.os.Build

import com.garmerio.smokefree.FlavourProvider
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
    val localeHelper: LocaleHelper,
    val membershipManager: MembershipManager,
    val contextHelper: ContextHelper,
    val flavourProvider: FlavourProvider,
) : FeatureAccessManager {
    override fun qualifiesForChampix(account: AccountEntity, quitDate: DateTime): Boolean = false

    override fun digaModeEnabled(): Boolean = true

    override fun isChampixUser(account: AccountEntity): Boolean = false

    override fun isEligibleForQuitForGood(status: StatusEntity): Boolean = false

    override fun hasExpertsCardEnabled(status: StatusEntity): Boolean = false

    override fun expertsMode(status: StatusEntity): ExpertsMode =
        ExpertsMode.Unavailable

    /**
     * The clinics card is shown only when MembershipManager judges the account's status to be pro.
     */
    override fun hasClinicsCardEnabled(account: AccountEntity): Boolean =
        membershipManager.isPro(account.status)

    /**
     * All three conditions must hold. Because && short-circuits, the locale and membership checks
     * are skipped when the status has no coach.
     */
    override fun hasChatBotAccess(status: StatusEntity): Boolean =
        status.hasCoach && localeHelper.hasEnglishInterface() && membershipManager.isPro(status)

    override fun arePurchasesEnabled(): Boolean = false

    override fun hasFacebookCardEnabled(account: AccountEntity): Boolean = false

    /**
     * This reads the status's own isPro flag rather than asking MembershipManager, and it also
     * needs a coach. For example, a pro status without a coach gives false.
     */
    override fun canChangeNickName(account: AccountEntity) =
        account.status.isPro && account.status.hasCoach

    override fun hasStressLevelsEnabled(account: AccountEntity): Boolean = false

    /**
     * A device in the Germany region gets the Tokish animations, and every other region gets
     * Classic.
     */
    override fun missionAnimations(): MissionAnimationType =
        if (RegionManager.isGermany(contextHelper.context)) MissionAnimationType.Tokish else MissionAnimationType.Classic

    override fun languageIsEnglish(): Boolean = localeHelper.hasEnglishInterface()

    /**
     * Detects the other app by asking PackageManager for its package info. A successful lookup
     * means it is installed, and NameNotFoundException means it is not. Any other exception thrown
     * by the lookup propagates to the caller.
     */
    override fun isNewAppInstalled(): Boolean {
        val packageManager = contextHelper.context.packageManager
        val packageName = "de.smokefree.diga"
        return try {
            // API 33 added the PackageInfoFlags overload, and older levels use the int-flag
            // overload. Flags of 0 ask for no extra info, because only the package's existence
            // matters here.
            if (Build.VERSION.SDK_INT >= 33) {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                packageManager.getPackageInfo(packageName, 0)
            }
            // The lookup returned without throwing, so the package exists. The returned info
            // itself is discarded.
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun hasNRTPlanCardEnabled(entity: AccountEntity?): Boolean = false

    override fun surveysEnabled(): Boolean = false

    override fun hasEmergencyMenuEnabled(): Boolean = true

    override fun isBlitzYourQuitUser(accountEntity: AccountEntity): Boolean {
        return false
    }

    override fun isGmUser(entity: AccountEntity?): Boolean {
        return false
    }

    override fun hasVapingEnabled(entity: AccountEntity?): Boolean {
        return false
    }

    override fun hasCommunityCardEnabled(account: AccountEntity): Boolean {
        return false
    }

    override fun joinableEventsEnabled(): Boolean {
        return false
    }

}
