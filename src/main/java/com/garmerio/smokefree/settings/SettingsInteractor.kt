/*
 * Builds the set of flags that decide which settings entries appear, from one account together
 * with feature access, membership, flavour, locale and link helpers. It holds no state, so each
 * call reflects the account passed in and the helpers' current answers.
 */
package com.garmerio.smokefree.settings

import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.account.MembershipManager
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.settings.ui.FAQ
import com.garmerio.smokefree.settings.ui.SettingsConfiguration
import com.garmerio.smokefree.tools.AppLinkProvider
import com.garmerio.smokefree.tools.utils.LocaleHelper

class SettingsInteractor(
    private val accessManager: FeatureAccessManager,
    private val membershipManager: MembershipManager,
    private val flavourProvider: FlavourProvider,
    private val localeHelper: LocaleHelper,
    private val appLinkProvider: AppLinkProvider
) {

    /**
     * Reads account.status once and passes it to both the membership status lookup and the
     * quit-for-good check, while the other access checks take the whole account.
     */
    fun configuration(account: AccountEntity): SettingsConfiguration {
        // Debug options follow the flavour. Language, account management, logout and
        // certificates are always shown. The other flags depend on the account or its status. A
        // null tailoredContent gives no pregnancy message. The FAQ is shown only for an English
        // interface.
        val accountStatus = account.status
        return SettingsConfiguration(
            status = membershipManager.getStatus(accountStatus),
            displayQuitForGood = accessManager.isEligibleForQuitForGood(accountStatus),
            displayDebugOption = flavourProvider.showDebugOptions,
            enableLanguage = true,
            enableManageAccounts = true,
            logoutEnabled = true,
            displayChatName = accessManager.canChangeNickName(account),
            displayChampixFaqs = accessManager.isChampixUser(account),
            displayCertificates = true,
            displayMembershipCategory = accessManager.arePurchasesEnabled(),
            hasVapingEnabled = accessManager.hasVapingEnabled(account),
            displayPregnancyContent = accountStatus.tailoredContent?.contains("pregnant") ?: false,
            displayQuitCompanionSettings = account.isQuitCompanionEnabled(),
            faqInfo = FAQ(
                displayFAQ = localeHelper.hasEnglishInterface(),
                link = appLinkProvider.faqLink()
            ),
        )
    }
}
