/*
 * Holds the settings screen's flags as immutable constructor properties, with the account's
 * MembershipStatus and the FAQ visibility and link. Every flag is a plain Boolean and nothing is
 * computed here, so callers must supply all of them at construction.
 */
package com.garmerio.smokefree.settings.ui

import com.garmerio.smokefree.account.MembershipStatus

class SettingsConfiguration(
    val status: MembershipStatus,
    val displayQuitForGood: Boolean,
    val displayDebugOption: Boolean,
    val enableLanguage: Boolean,
    val enableManageAccounts: Boolean,
    val logoutEnabled: Boolean,
    val displayChatName: Boolean,
    val displayChampixFaqs: Boolean,
    val displayCertificates: Boolean,
    val displayMembershipCategory: Boolean,
    val hasVapingEnabled: Boolean,
    val displayPregnancyContent: Boolean,
    val displayQuitCompanionSettings: Boolean,
    val faqInfo: FAQ
)
