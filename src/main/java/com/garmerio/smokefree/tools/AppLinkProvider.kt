/*
 * Builds the app's outbound URLs and link strings; every link except the Champix page is derived
 * from the host returned by domain(), so changing domain() moves all of them at once, while each
 * method fixes its own subdomain and path.
 */
package com.garmerio.smokefree.tools

import com.garmerio.smokefree.FlavourProvider

class AppLinkProvider(private val flavourProvider: FlavourProvider) {

    fun domain(): String {
        return "quitapp.example"
    }

    fun gmLink(): String {
        return appLinkForVariant()
    }

    fun appLinkForVariant(): String {
        return "https://link.${domain()}/GM"
    }

    fun faqLink() = "https://${domain()}/faq/"

    fun generalLink() = "https://link.${domain()}/install"

    fun champixFAQLink() = "https://www.pfizer.co.uk/prescription-medicines/champix"

    fun privacyPolicy() = "quitapp://${domain()}/privacy-policy"

    fun wheelOfFortuneUrl(accountId: String, groupId: String, redirectUrl: String?): String {
        val root = "${domain()}/fortune-wheel"
        val querySource = "?request_source=app_survey"
        val reason = "&reward_for=4_week_follow_up"
        val account = "&account_id=${accountId}"
        val group = "&group_id=${groupId}"
        val redirect = "&redirect_url=${redirectUrl}"
        val httpsLink = "https://${root}${querySource}${reason}${account}${group}"
        // Both null and "" drop the redirect parameter; without this check a null would be
        // appended as the text "redirect_url=null".
        if (redirectUrl.isNullOrEmpty()) return httpsLink
        return httpsLink + redirect
    }

    fun botUrl() = "https://esupp.${domain()}/v3"

    fun certificateLink(token: String) = "https://app.${domain()}/certificate?token=$token"
}
