package com.garmerio.smokefree.settings

import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.account.MembershipManager
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.settings.ui.FAQ
import com.garmerio.smokefree.settings.ui.SettingsConfiguration
import com.garmerio.smokefree.tools.AppLinkProvider
import com.garmerio.smokefree.tools.utils.LocaleHelper

/**
 * Builds the settings screen configuration from the account and the injected managers; it keeps no
 * state between calls.
 */
class SettingsInteractor(
    private val accessManager: FeatureAccessManager,
    private val membershipManager: MembershipManager,
    private val flavourProvider: FlavourProvider,
    private val localeHelper: LocaleHelper,
    private val appLinkProvider: AppLinkProvider
) {

    fun configuration(account: AccountEntity): SettingsConfiguration {
        // Redeem DiGA is always off here. Share, document, quit code, FAQ and certificate are
        // always allowed. The other flags depend on the account or its status. A null
        // tailoredContent gives no pregnancy message. FAQ resources are enabled only for an
        // English interface.
        val accountStatus = account.status
        return SettingsConfiguration(
            membership = membershipManager.getStatus(accountStatus),
            isEligibleForBackpack = accessManager.isEligibleForQuitForGood(accountStatus),
            isRedeemDiGAEnabled = false,
            isShareAllowed = true,
            isDocumentAllowed = true,
            isQuitCodeAllowed = true,
            isLetNicotinePublicAllowed = accessManager.canChangeNickName(account),
            isChampixDiscountAllowed = accessManager.isChampixUser(account),
            isFAQAllowed = true,
            isCertificateAllowed = true,
            isVapingAllowed = accessManager.hasVapingEnabled(account),
            hasPregnancyInfoMessage = accountStatus.tailoredContent?.contains("pregnant") ?: false,
            quitCompanionEnabled = account.isQuitCompanionEnabled(),
            faq = FAQ(
                isResourceEnabled = localeHelper.hasEnglishInterface(),
                link = appLinkProvider.faqLink()
            ),
        )
    }
}
